/*
 * Upgrades the database from schema version 2 to 3. No table of the schema is known to change
 * at this step, so the step only moves the stored version on.
 */
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationSpec2 extends Migration {
  public AutoMigrationSpec2() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // No schema change at this step.
  }
}
