// Stand-in for the maker's lib: the known currencies by id and their number format.
package su.ixneren.lib.handlers.currency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CurrencyHandler {
    // Groups thousands with a space: 12 500.
    public static final NumberFormat CURRENCY_FORMATTER = new DecimalFormat("#,##0", symbols());

    private static final Map<String, Currency> CURRENCIES = new HashMap<>();

    static {
        register(new Currency("bpcoin", "Эмблемы", "metabattlepass:textures/currency/bpcoin.png"));
    }

    private CurrencyHandler() {
    }

    public static void register(Currency currency) {
        CURRENCIES.put(currency.getId(), currency);
    }

    public static Currency getCurrencyById(String id) {
        return CURRENCIES.get(id);
    }

    private static DecimalFormatSymbols symbols() {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        return symbols;
    }
}
