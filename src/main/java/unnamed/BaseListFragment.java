package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the list screens shown inside a work order's tabs (notes, colleagues).
 */
public abstract class BaseListFragment extends Fragment {
}
