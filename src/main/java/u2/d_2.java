package u2;

import c2.m_2;

public abstract class d_2 {
  public static final m_2 a(m_2 modifier, a_2 target, b_2 extra) {
    return modifier.c(new c_2(target, extra));
  }

  // Bit 2 of the mask marks the extra argument as omitted.
  public static m_2 b(m_2 modifier, a_2 target, b_2 extra, int mask, Object unused) {
    // A mask of 3 passes null and a mask of 1 keeps extra; unused is ignored.
    return a(modifier, target, (mask & 2) != 0 ? null : extra);
  }
}
