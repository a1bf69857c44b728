/*
 * Default methods return fixed results whatever the arguments: J0 and v1 both return i2.e_2.b.c(),
 * while L and M0 forward to Q1 and X0, which return z_2.b(z_2.b.a()).
 */
package u2;

import y3.z_2;

public interface a_2 {
  static Object Q1(a_2 self, long l, et.f_2 f) {
    return z_2.b(z_2.b.a());
  }

  static Object X0(a_2 self, long l, long l1, et.f_2 f) {
    return z_2.b(z_2.b.a());
  }

  default long J0(long l, long l1, int i) {
    return i2.e_2.b.c();
  }

  default Object L(long l, et.f_2 f) {
    return Q1(this, l, f);
  }

  default Object M0(long l, long l1, et.f_2 f) {
    return X0(this, l, l1, f);
  }

  default long v1(long l, int i) {
    return i2.e_2.b.c();
  }
}
