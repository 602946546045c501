// Stand-in for the maker's lib: an in-game currency.
package su.ixneren.lib.handlers.currency;

import lombok.Value;

@Value
public class Currency {
    String id;
    String currencyName;
    String iconLocation;
}
