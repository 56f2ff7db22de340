/*
 * Commands a visualizer accepts, plus an observer that receives its failure and final cleanup.
 */
package br.com.welravex.fplay.plugin;

public interface VisualizerService {
	public static interface Observer {
		public void onFailure();
		public void onFinalCleanup();
	}
	public void resume();
	public void pause();
	public void destroy();
	public void playingChanged();
	public void resetAndResume();
}
