/*
 * Upgrades the database from schema version 4 to 5. No table of the schema is known to change
 * at this step, so the step only moves the stored version on.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec4 extends Migration {
  public AutoMigrationSpec4() {
    super(4, 5);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // No schema change at this step.
  }
}
