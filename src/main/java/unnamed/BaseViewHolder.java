package unnamed;

/**
 * Adds nothing to CompatDelegate; only the distinct final type differs.
 */
public final class BaseViewHolder extends CompatDelegate {
}
