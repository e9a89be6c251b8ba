/*
 * Upgrades the database from schema version 1 to 2: code_record_db gains the performanceResult
 * column that DBFactory's version-2 schema adds (see MIGRATION_1_2 there).
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec1 extends Migration {
  public AutoMigrationSpec1() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("ALTER TABLE code_record_db ADD COLUMN performanceResult TEXT");
  }
}
