// Stand-in for FML 1.7.10 (host): the client or the server side.
package cpw.mods.fml.relauncher;

public enum Side { CLIENT, SERVER }
