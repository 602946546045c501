// Stand-in for the maker's lib: item rarities, rarest first, each with its colour.
package su.ixneren.lib.utils;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import java.awt.Color;

@Getter
@RequiredArgsConstructor
public enum EnumMetaRarity {
    EXCLUSIVE(Color.RED),
    MYTHIC(Color.MAGENTA),
    LEGENDARY(Color.ORANGE),
    EPIC(new Color(128, 0, 255)),
    RARE(Color.BLUE),
    COMMON(Color.GRAY);

    private final Color color;
}
