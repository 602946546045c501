/*
 * Shared identifiers for the mod: the id, name, version and dependency string read by the @Mod
 * annotation, plus names built from the id and group.
 */
package su.ixneren.battlepass;

public class Reference {

    public static final String MOD_ID = "metabattlepass";
    public static final String MOD_NAME = "MetaBattlePass";
    public static final String VERSION = "1.0.0";
    public static final String MOD_GROUP = "su.ixneren.battlepass";
    public static final String DEPENDENCIES = "required-after:metalib;required-after:forgestartermod";

    /**
     * Both names are derived from MOD_ID, giving mixins.metabattlepass.json and
     * mixins.metabattlepass.late.json.
     */
    public static final String MIXIN_CONFIG = "mixins." + MOD_ID + ".json";
    public static final String MIXIN_LATE_CONFIG = "mixins." + MOD_ID + ".late.json";

    public static final String SERVER_PROXY_LOCATION = MOD_GROUP + ".proxy.ServerProxy";
    public static final String CLIENT_PROXY_LOCATION = MOD_GROUP + ".proxy.ClientProxy";

    /**
     * Yields "metabattlepass:" for namespaced resource paths.
     */
    public static final String RESOURCE_PREFIX = MOD_ID + ":";

    private Reference() {}

}
