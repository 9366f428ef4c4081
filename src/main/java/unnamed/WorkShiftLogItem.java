/*
 * Marker interface that adds nothing to BaseCallback for work shift log items.
 */
package unnamed;

public interface WorkShiftLogItem extends BaseCallback {
}
