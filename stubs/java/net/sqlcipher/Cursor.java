/*
 * Stand-in for net.sqlcipher.Cursor of SQLCipher for Android, whose served artifact carries only
 * Android native libraries a JVM cannot load. The cursor type the SQLCipher database returns.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
