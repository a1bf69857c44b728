package jalvero.tordeno.banner.repository

import app.banner.BannerEntity
import sqlutil.d_2
import u9.f_2

class BannerEntityInsertionAdapter : f_2<BannerEntity>() {
  protected override fun b(): String =
      "INSERT OR REPLACE INTO `BannerEntity` (`placementId`) VALUES (?)"

  public override fun a(statement: d_2, entity: BannerEntity) {
    statement.N(1, entity.placementId)
  }
}
