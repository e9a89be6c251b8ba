/*
 * Upgrades the database from schema version 5 to 6. No table of the schema is known to change
 * at this step, so the step only moves the stored version on.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec5 extends Migration {
  public AutoMigrationSpec5() {
    super(5, 6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // No schema change at this step.
  }
}
