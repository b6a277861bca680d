/*
 * Shows one line of text built from a sign-in info bean, taken from setSignInInfo or the data
 * argument. show does nothing until both the bean and the binding exist, so the text appears
 * whichever arrives first. Subclasses change only the wording, through describe.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.FragmentCircleSignInInfoBinding

/** A member's sign-in summary: signed in today or not, and the days signed in. */
open class SignInNormalFragment : Fragment() {
    private var binding: FragmentCircleSignInInfoBinding? = null
    private var info: CircleSignInInfoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCircleSignInInfoBinding.inflate(inflater, container, false)
        // A bean given earlier through setSignInInfo wins; the argument is read only while info is
        // still null.
        info = info ?: arguments?.getSerializable("data") as CircleSignInInfoBean?
        show()
        return binding!!.root
    }

    /**
     * May be called before the view exists. binding is then null, and the text is shown later from
     * onCreateView.
     */
    fun setSignInInfo(data: CircleSignInInfoBean) {
        info = data
        show()
    }

    private fun show() {
        val current = info ?: return
        binding?.tvInfo?.text = describe(current)
    }

    /**
     * With isSign 1 and signDays 5, the text is the signed-in phrase followed by a total of 5
     * days. Any other isSign value reads as not signed in.
     */
    protected open fun describe(info: CircleSignInInfoBean): String =
        "${if (info.isSign == 1) "今日已签到" else "今日未签到"} · 累计${info.signDays}天"
}
