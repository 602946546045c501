/*
 * A reward paying an amount of a named wallet currency, with an optional display name and icon;
 * its type id is "currency".
 */
package su.ixneren.battlepass.common.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An amount of a wallet currency. A null name or a blank icon falls back to the currency's own.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BattlePassItemCurrency implements BattlePassItem {
    /**
     * Field order sets the all-args constructor order: currency, amount, name, icon.
     */
    private String currency;
    private int amount;
    private String name;
    private String icon;

    @Override
    public String getTypeId() {
        return "currency";
    }
}
