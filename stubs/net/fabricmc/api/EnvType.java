// Stand-in for Fabric Loader's side enum, written for this project's build.
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
