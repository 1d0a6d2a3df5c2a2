/*
 * Shows one intro page whose index comes from the "page" argument set by newInstance. onCreate
 * reads that index before any view exists, onCreateView inflates just the matching one of five
 * layout bindings, and onViewCreated loads that page's image into its imageViewIntro with Glide.
 * onDestroyView clears the same binding, so the fragment holds no view hierarchy after its view
 * goes away while the fragment itself lives on.
 */
package com.calvenex.android.ui.welcomeScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calvenex.android.R
import com.calvenex.android.databinding.AppIntroLayout2Binding
import com.calvenex.android.databinding.AppIntroLayout3Binding
import com.calvenex.android.databinding.AppIntroLayout4Binding
import com.calvenex.android.databinding.AppIntroLayout5Binding
import com.calvenex.android.databinding.AppIntroSmarttyreLayout1Binding

class IntroFragment : Fragment() {

    /**
     * Only the binding that matches mPage is ever set, and only between onCreateView and
     * onDestroyView; the other four stay null.
     */
    var binding1: AppIntroSmarttyreLayout1Binding? = null
    var binding2: AppIntroLayout2Binding? = null
    var binding3: AppIntroLayout3Binding? = null
    var binding4: AppIntroLayout4Binding? = null
    var binding5: AppIntroLayout5Binding? = null
    /**
     * Indexes 0 to 3 each have their own layout; any other value, whether 4, larger or negative,
     * falls to the fifth layout.
     */
    var mPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no Bundle was set at all; this check covers a Bundle that
        // lacks the page key.
        if (requireArguments().containsKey(PAGE)) {
            mPage = requireArguments().getInt(PAGE)
        } else {
            throw RuntimeException("Fragment must contain a page argument!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when(mPage){
            0 -> {
                binding1 = AppIntroSmarttyreLayout1Binding.inflate(inflater, container, false)
                binding1!!.rootView
            }
            1 -> {
                binding2 = AppIntroLayout2Binding.inflate(inflater, container, false)
                binding2!!.rootView
            }
            2 -> {
                binding3 = AppIntroLayout3Binding.inflate(inflater, container, false)
                binding3!!.rootView
            }
            3 -> {
                binding4 = AppIntroLayout4Binding.inflate(inflater, container, false)
                binding4!!.rootView
            }
            else -> {
                binding5 = AppIntroLayout5Binding.inflate(inflater, container, false)
                binding5!!.rootView
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        when(mPage){
            0 -> {
                binding1 = null
            }
            1 -> {
                binding2 = null
            }
            2 -> {
                binding3 = null
            }
            3 -> {
                binding4 = null
            }
            else -> {
                binding5 = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having just set the binding for the same mPage, which is why the
        // !! holds here. Glide.with the activity ties each load to the activity's lifecycle, and
        // pages 1 to 3 are decoded as animated GIFs.
        when(mPage){
            0 -> {
                Glide.with(requireActivity())
                    .load(R.drawable.intro_image_1)
                    .into(binding1!!.imageViewIntro);
            }
            1 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_2_gif)
                    .into(binding2!!.imageViewIntro);
            }
            2 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_3_gif)
                    .into(binding3!!.imageViewIntro);
            }
            3 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_4_gif)
                    .into(binding4!!.imageViewIntro);
            }
            else -> {
                Glide.with(requireActivity())
                    .load(R.drawable.android_intro_5_gif)
                    .into(binding5!!.imageViewIntro);
            }

        }
    }

    companion object {
        const val PAGE = "page"

        /**
         * Use this rather than the constructor, since onCreate throws without the page argument;
         * the arguments Bundle is kept across recreation, so the page index comes back with the
         * fragment.
         */
        fun newInstance(page: Int): Fragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putInt(PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }
}
