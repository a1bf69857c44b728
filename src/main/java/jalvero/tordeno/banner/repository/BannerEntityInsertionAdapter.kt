/*
 * Supplies the insert statement for BannerEntity and binds its placementId. A row with the same id
 * is replaced rather than duplicated.
 */
package jalvero.tordeno.banner.repository

import app.banner.BannerEntity
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BannerEntityInsertionAdapter : EntityInsertAdapter<BannerEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `BannerEntity` (`placementId`) VALUES (?)"

  public override fun bind(statement: SQLiteStatement, entity: BannerEntity) {
    // Index 1 is the single placeholder in createQuery.
    statement.bindText(1, entity.placementId)
  }
}
