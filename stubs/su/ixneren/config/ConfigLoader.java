// Stand-in for the maker's config library: reads a @Config type from its JSON5 file, writing the defaults when absent.
package su.ixneren.config;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Object;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;

import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import su.ixneren.component.mson.api.MsonContext;
import su.ixneren.component.mson.api.MsonType;
import su.ixneren.config.api.annotation.Config;

@Log4j2
public final class ConfigLoader {
    private static final Json5 JSON5 = Json5.builder(options -> options.prettyPrinting().build());
    private static final MsonContext MSON = new MsonContext();

    // <gameDir>/config/<Directory>/<Name>.json5
    public static File file(Class<?> type) {
        Config.Directory directory = type.getAnnotation(Config.Directory.class);
        Config.Name name = type.getAnnotation(Config.Name.class);
        File folder = new File(new File(System.getProperty("minecraft.gameDir", "run")), "config");
        return new File(directory == null ? folder : new File(folder, directory.value()),
                (name == null ? "config" : name.value()) + ".json5");
    }

    @SneakyThrows
    public static <T> T load(Class<T> type) {
        File file = file(type);
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                return MSON.deserializeFromJson(JSON5.parse(reader), type);
            } catch (Exception e) {
                log.error("Cannot read {}, keeping the defaults", file, e);
                return MSON.deserializeFromJson(new Json5Object(), type);
            }
        }
        T defaults = MSON.deserializeFromJson(new Json5Object(), type);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), JSON5.serialize(MSON.serializeToJson(defaults, MsonType.of(type))));
        return defaults;
    }
}
