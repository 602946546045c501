// Stand-in for Minecraft 1.7.10 (host): a server player's statistics, kept in world/stats/<uuid>.json.
package net.minecraft.stats;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

public class StatisticsFile extends StatFileWriter {
    private final File file;

    @SneakyThrows
    public StatisticsFile(File file) {
        this.file = file;
        if (file.exists()) {
            // Only flat "id":number pairs are read here; Minecraft also reads an object form with
            // value and progress.
            Matcher m = Pattern.compile("\"([^\"]+)\":(-?\\d+)").matcher(Files.readString(file.toPath()));
            while (m.find()) {
                StatBase stat = StatList.func_151177_a(m.group(1));
                if (stat != null) {
                    values.put(stat, Integer.parseInt(m.group(2)));
                }
            }
        }
    }

    @SneakyThrows
    public void save() {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), values.entrySet().stream()
                .map(e -> "\"" + e.getKey().field_75975_e + "\":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}")));
    }
}
