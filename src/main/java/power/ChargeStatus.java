package power;

/** A battery reading: whether the device is plugged in and full. */
public final class ChargeStatus {
    public final boolean isCharging;

    public ChargeStatus(boolean isCharging) {
        this.isCharging = isCharging;
    }
}
