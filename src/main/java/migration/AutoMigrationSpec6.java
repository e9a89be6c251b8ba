/*
 * Upgrades the database from schema version 6 to 7. No table of the schema is known to change
 * at this step, so the step only moves the stored version on.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec6 extends Migration {
  public AutoMigrationSpec6() {
    super(6, 7);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // No schema change at this step.
  }
}
