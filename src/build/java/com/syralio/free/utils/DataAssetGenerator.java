/*
 * Builds the SQLite data asset in one connection. Every statement of the SQL source runs first.
 * Then encrypt rewrites chosen columns in place as Base64 text of DESede cipher output. Last,
 * exam_en gets its comma rewrite in plain text. The asset is always deleted first, so each run
 * starts from an empty file.
 */
package com.syralio.free.utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Build step, not part of the app: runs the plain SQL source into the data asset, then encrypts
 * the columns that DatabaseAccess and GrammarDatabase decrypt, with the ciphers that they build
 * from the same scrambled keys. The keys stay in memory. Arguments: the SQL source, the asset.
 */
public final class DataAssetGenerator {

    public static void main(String[] args) throws Exception {
        // Both arguments are required, and the asset path must have a parent directory, as
        // getParent gives null otherwise.
        Path asset = Paths.get(args[1]);
        Files.createDirectories(asset.getParent());
        // Without the delete, the source's statements and the encryption would run over the tables
        // of an earlier run.
        Files.deleteIfExists(asset);
        try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + asset)) {
            Statement statement = db.createStatement();
            String source = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
            // Lines that start with -- are blanked, then the text splits wherever a semicolon ends
            // a line. For example, "CREATE ...;\nINSERT ...;" gives two statements and a blank
            // trailing piece, which the check below skips.
            for (String sql : source.replaceAll("(?m)^--.*$", "").split("(?m);\\s*$")) {
                if (!sql.trim().isEmpty()) statement.execute(sql);
            }
            // as DatabaseAccess builds its cipher
            DesCipher phrases = new DesCipher(new ScrambledString(new long[]{78936074265516034L,
                    -6961002041073811898L, -7755289179866201584L, 1923528563958638632L}).toString());
            // as GrammarDatabase builds its cipher
            DesCipher grammar = new DesCipher(new ScrambledString(new long[]{2896345606483279887L,
                    -2732106297664887646L, 9214452479061931722L, -1483098152752252672L}).toString());
            // This runs only after the whole source, so every row is there to encrypt. A true flag
            // makes the grammar values swap ", " for "# " before encryption.
            encrypt(db, phrases, "korean", "korean", false);
            encrypt(db, grammar, "category", "name", true);
            encrypt(db, grammar, "grammar", "name", true);
            encrypt(db, grammar, "exam", "exam_ko", true);
            encrypt(db, grammar, "desc", "name", true);
            encrypt(db, grammar, "structure", "name", true);
            statement.execute("UPDATE exam SET exam_en = replace(exam_en, ', ', '# ')");
        }
    }

    /**
     * Each value is encrypted from its UTF-8 bytes and written back to the same rowid. A NULL
     * value fails with NullPointerException. doFinal resets the cipher, so one instance serves
     * every row.
     */
    private static void encrypt(Connection db, DesCipher key, String table, String column, boolean commas) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, key.secretKey);
        // The table name is quoted because one of the tables is desc, an SQL keyword.
        ResultSet rows = db.createStatement().executeQuery("SELECT rowid, " + column + " FROM \"" + table + "\"");
        PreparedStatement update = db.prepareStatement("UPDATE \"" + table + "\" SET " + column + " = ? WHERE rowid = ?");
        while (rows.next()) {
            String text = commas ? rows.getString(2).replace(", ", "# ") : rows.getString(2);
            update.setString(1, Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
            update.setLong(2, rows.getLong(1));
            update.executeUpdate();
        }
    }
}
