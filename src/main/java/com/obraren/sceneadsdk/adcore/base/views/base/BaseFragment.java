package com.obraren.sceneadsdk.adcore.base.views.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's page fragments.
 */
public class BaseFragment extends Fragment {
}
