// Stand-in for the app's backend (see stubs/server): one API request as a handler sees it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A decrypted API request: its path, parameters, caller and language. */
public final class Call {
    /** The business error of a call: answered as {"code":0,"msg":message}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String msg) {
            super(msg);
        }
    }

    public final Store store;
    /** The path after the service prefix, e.g. "login/doctorLogin". */
    public final String path;
    /** GET query pairs (values as strings) or the POST JSON object. */
    public final JsonObject params;
    /** The logged-in doctor of the token header, or null. */
    public final Store.Doctor doctor;
    /** The token the request carried ("" when none). */
    public final String token;
    public final boolean english;
    /** This server as the client reached it, e.g. "http://127.0.0.1:8089". */
    public final String base;

    Call(Store store, String path, JsonObject params, Store.Doctor doctor, String token, boolean english, String base) {
        this.store = store;
        this.path = path;
        this.params = params;
        this.doctor = doctor;
        this.token = token;
        this.english = english;
        this.base = base;
    }

    /** The parameter as text, or null when absent or JSON null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The parameter as a number, or dflt when absent or not a number. */
    public long num(String name, long dflt) {
        String s = str(name);
        try {
            return s == null ? dflt : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A business error in the caller's language, to throw. */
    public Fail fail(String zh, String en) {
        return new Fail(english ? en : zh);
    }

    /** A URL for the client: paths stored as "/..." are on this server. */
    public String url(String stored) {
        return stored != null && stored.startsWith("/") ? base + stored : stored;
    }
}
