/*
 * Upgrades the database from schema version 3 to 4. No table of the schema is known to change
 * at this step, so the step only moves the stored version on.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec3 extends Migration {
  public AutoMigrationSpec3() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // No schema change at this step.
  }
}
