/*
 * Contract between the player and a plugin: version queries, initialization with a context and a
 * player handle, an observer, an integer message channel, and load, unload and destroy calls.
 */
package br.com.welravex.fplay.plugin;

public interface FPlayPlugin {
	public static interface Observer {
		public int message(int action, int param1, int param2, Object param3);
	}
	
	public static final int API_VERSION = 1;
	public int getApiVersion();
	public int getPluginVersion();
	public void init(Object context, FPlay fplay);
	public void setObserver(Observer observer);
	public int message(int action, int param1, int param2, Object param3);
	public void load();
	public void unload();
	public void destroy();
}
