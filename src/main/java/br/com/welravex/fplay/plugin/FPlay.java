package br.com.welravex.fplay.plugin;

/**
 * The host program, handed to a plugin by FPlayPlugin.init.
 */
public interface FPlay {
}
