/*
 * Stand-in for the phone framework (Titanium): Titanium.Database on SQLite (sqlite-jdbc), with the
 * database and result set members the app calls. Not the framework itself.
 */
package tihost;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

final class Db {
    private Db() {
    }

    /** Copies the packaged database into the device on first use, opens it and returns it. */
    static Object install(Host h, Scriptable scope, String resource, String name) {
        Path file = h.device.resolve("databases").resolve(name);
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                try (InputStream in = Host.resource(resource)) {
                    Files.copy(in, file);
                }
            }
            Connection conn = DriverManager.getConnection("jdbc:sqlite:" + file);
            return db(h, scope, conn, file);
        } catch (IOException | SQLException e) {
            throw Context.reportRuntimeError("Database.install: " + e.getMessage());
        }
    }

    static ScriptableObject db(Host h, Scriptable scope, Connection conn, Path file) {
        ScriptableObject db = Ti.object(h.cx, scope);
        Fn.def(db, "execute", (c, s, t, a) -> execute(h, scope, conn, a));
        Fn.def(db, "close", (c, s, t, a) -> {
            try {
                conn.close();
            } catch (SQLException e) {
                throw Context.reportRuntimeError(e.getMessage());
            }
            return null;
        });
        Fn.def(db, "remove", (c, s, t, a) -> {
            try {
                conn.close();
                Files.deleteIfExists(file);
            } catch (SQLException | IOException e) {
                throw Context.reportRuntimeError(e.getMessage());
            }
            return null;
        });
        return db;
    }

    /** Device paths written into SQL (ATTACH '/sdcard/...') reach the device folder. */
    static String devicePaths(Host h, String sql) {
        String root = h.device.toAbsolutePath().toString().replace("'", "''").replace("\"", "\"\"");
        return sql.replace("'/sdcard/", "'" + root + "/sdcard/").replace("\"/sdcard/", "\"" + root + "/sdcard/");
    }

    static Object execute(Host h, Scriptable scope, Connection conn, Object[] a) {
        String sql = devicePaths(h, Context.toString(a[0]));
        List<Object> values = new ArrayList<>();
        for (int i = 1; i < a.length; i++) {
            if (a[i] instanceof NativeArray) {
                values.addAll(List.of(Ti.array(a[i])));
            } else {
                values.add(a[i]);
            }
        }
        try (PreparedStatement st = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                st.setObject(i + 1, toSql(values.get(i)));
            }
            if (!st.execute()) {
                return null;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet rs = st.getResultSet()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        row.put(md.getColumnLabel(i), toJs(rs.getObject(i)));
                    }
                    rows.add(row);
                }
            }
            return resultSet(h, scope, rows);
        } catch (SQLException e) {
            throw Context.reportRuntimeError("SQL error: " + e.getMessage() + " in " + sql);
        }
    }

    static Object toSql(Object v) {
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Boolean) {
            return v;
        }
        if (v == null || v instanceof org.mozilla.javascript.Undefined) {
            return null;
        }
        return Context.toString(v);
    }

    static Object toJs(Object v) {
        if (v instanceof Integer || v instanceof Long) {
            return ((Number) v).doubleValue();
        }
        return v;
    }

    static ScriptableObject resultSet(Host h, Scriptable scope, List<Map<String, Object>> rows) {
        ScriptableObject rs = Ti.object(h.cx, scope);
        int[] at = {0};
        Fn.def(rs, "isValidRow", (c, s, t, a) -> at[0] < rows.size());
        Fn.def(rs, "next", (c, s, t, a) -> {
            at[0]++;
            return null;
        });
        Fn.def(rs, "getRowCount", (c, s, t, a) -> rows.size());
        Fn.def(rs, "close", (c, s, t, a) -> null);
        Fn.def(rs, "fieldByName", (c, s, t, a) -> {
            // Past the last row (or in an empty result) a field reads as null, as on the phone.
            if (at[0] >= rows.size()) {
                return null;
            }
            Map<String, Object> row = rows.get(at[0]);
            String name = Fn.str(a, 0);
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        });
        return rs;
    }
}
