// Stand-in for the maker's lib: base class of packets that carry a player's action to sync.
package su.ixneren.lib.api.network;

public abstract class SyncablePacket {
}
