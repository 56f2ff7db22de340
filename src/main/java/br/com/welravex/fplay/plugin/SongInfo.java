/*
 * Plain holder of one song's metadata, set and read through public fields.
 */
package br.com.welravex.fplay.plugin;

public class SongInfo {
	public String title, artist, album, length, path, extraInfo;
	public long id;
	public int lengthMS, year, track;
	public boolean isHttp;
}
