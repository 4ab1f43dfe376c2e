package com.jalnoren.plugin.appsetting

import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget

/**
 * The settings row that reopens the privacy (consent) choices.
 */
class PrivacyRevokeWidget(iconResId: Int, titleResId: Int, onClick: (View) -> Unit) :
    ButtonWidget(iconResId, titleResId, -1, View.OnClickListener(onClick))
