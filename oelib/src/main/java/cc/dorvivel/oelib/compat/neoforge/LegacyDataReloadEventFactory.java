/*
 * Bridges the deprecated factory interface to the NeoForge event class, so legacy callers still
 * receive a working event built from the same type and counts.
 */
package cc.dorvivel.oelib.compat.neoforge;

import cc.dorvivel.oelib.event.neoforge.DataReloadEvent;

/**
 * NeoForge 平台的弃用兼容 shim。
 * <p>
 * 实现旧接口 {@link DataReloadEvent.Factory},把创建请求转给
 * {@code cc.dorvivel.oelib.neoforge.event.DataReloadEvent},使老代码仍拿到可用的事件实例。
 */
@Deprecated(since = "0.3.0")
public final class LegacyDataReloadEventFactory implements DataReloadEvent.Factory {

  @Override
  @SuppressWarnings({"removal", "DeprecatedIsStillUsed"})
  public DataReloadEvent create(Class<?> type, int loaded, int invalid) {
    // The fully qualified name is required because the imported DataReloadEvent shares this simple
    // name; all three arguments pass through unchanged.
    return new cc.dorvivel.oelib.neoforge.event.DataReloadEvent(type, loaded, invalid);
  }
}
