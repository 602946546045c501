// Stand-in for Minecraft 1.7.10 (host): reads the NBT text form back into tags.
package net.minecraft.nbt;

public class JsonToNBT {
    private static final String NUMBER = "-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";

    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTBase func_150315_a(String text) throws NBTException {
        JsonToNBT reader = new JsonToNBT(text);
        NBTBase tag = reader.value();
        if (reader.skip() < text.length()) {
            throw reader.error("unexpected text");
        }
        return tag;
    }

    private NBTBase value() throws NBTException {
        char c = peek();
        if (c == '{') {
            NBTTagCompound compound = new NBTTagCompound();
            pos++;
            while (peek() != '}') {
                String key = peek() == '"' ? quoted() : token(":");
                expect(':');
                compound.func_74782_a(key, value());
                if (peek() != ',') {
                    break;
                }
                pos++;
            }
            expect('}');
            return compound;
        }
        if (c == '[') {
            NBTTagList list = new NBTTagList();
            pos++;
            while (peek() != ']') {
                list.func_74742_a(value());
                if (peek() != ',') {
                    break;
                }
                pos++;
            }
            expect(']');
            return list;
        }
        return c == '"' ? new NBTTagString(quoted()) : primitive(token(",]}"));
    }

    private static NBTBase primitive(String token) {
        String digits = token.substring(0, token.length() - 1);
        try {
            // Short tags such as 5s are not read here and stay text; Minecraft reads them as
            // shorts.
            if (token.matches("-?\\d+[bB]")) {
                return new NBTTagByte(Byte.parseByte(digits));
            }
            if (token.matches("-?\\d+[lL]")) {
                return new NBTTagLong(Long.parseLong(digits));
            }
            if (token.matches("-?\\d+")) {
                return new NBTTagInt(Integer.parseInt(token));
            }
            if (token.matches(NUMBER + "[fF]")) {
                return new NBTTagFloat(Float.parseFloat(token));
            }
            if (token.matches(NUMBER + "[dD]?")) {
                return new NBTTagDouble(Double.parseDouble(token));
            }
        } catch (NumberFormatException e) {
            // Out of range: kept as text below.
        }
        return new NBTTagString(token);
    }

    private String quoted() throws NBTException {
        StringBuilder out = new StringBuilder();
        pos++;
        while (pos < text.length() && text.charAt(pos) != '"') {
            if (text.charAt(pos) == '\\') {
                pos++;
            }
            if (pos < text.length()) {
                out.append(text.charAt(pos++));
            }
        }
        expect('"');
        return out.toString();
    }

    private String token(String stops) throws NBTException {
        int start = skip();
        while (pos < text.length() && stops.indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String token = text.substring(start, pos).trim();
        if (token.isEmpty()) {
            throw error("value expected");
        }
        return token;
    }

    private int skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos;
    }

    private char peek() {
        return skip() < text.length() ? text.charAt(pos) : 0;
    }

    private void expect(char c) throws NBTException {
        if (peek() != c) {
            throw error("'" + c + "' expected");
        }
        pos++;
    }

    private NBTException error(String message) {
        return new NBTException(message + " at " + pos + ": " + text);
    }
}
