/*
 * Shows one welcome-screen page chosen by an integer page number. newInstance stores the number in
 * the arguments bundle, onCreate reads it back into mPage, onCreateView picks the layout from it
 * and onViewCreated loads that page's image into imageViewIntro, so every layout used must contain
 * that id.
 */
package com.selvivan.calvenex.ui.welcomeScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.selvivan.calvenex.R

class IntroFragment : Fragment() {
    /**
     * Page number read from the arguments in onCreate; every later callback relies on it having
     * been set first.
     */
    private var mPage = 0

    companion object {
        const val PAGE = "page"
        fun newInstance(page: Int): Fragment {
            val fragment = IntroFragment()
            val args = Bundle()
            // Keeping the page in the arguments rather than only in a field lets the fragment
            // manager recreate the fragment with the same page.
            args.putInt(PAGE, page)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has no page and fails here rather than quietly
        // showing page 0.
        if (!requireArguments().containsKey(PAGE)) {
            throw RuntimeException("Fragment must contain a page argument!")
        }
        mPage = requireArguments().getInt(PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pages 0 to 3 get their own layouts; any other value, such as 4 or a negative number,
        // falls to the fifth layout.
        val layoutId = when (mPage) {
            0 -> R.layout.app_intro_smarttyre_layout_1
            1 -> R.layout.app_intro_layout_2
            2 -> R.layout.app_intro_layout_3
            3 -> R.layout.app_intro_layout_4
            else -> R.layout.app_intro_layout_5
        }
        val view: View = inflater.inflate(layoutId, container, false)
        view.tag = mPage
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages 1 to 3 are decoded as animated GIFs, while page 0 and the fallback load as
        // ordinary images.
        when (mPage) {
            0 -> {
                Glide.with(requireActivity())
                    .load(R.drawable.intro_image_1)
                    .into(requireView().findViewById<ImageView>(R.id.imageViewIntro))
            }
            1 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_2_gif)
                    .into(requireView().findViewById<ImageView>(R.id.imageViewIntro))
            }
            2 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_3_gif)
                    .into(requireView().findViewById<ImageView>(R.id.imageViewIntro))
            }
            3 -> {
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.android_intro_4_gif)
                    .into(requireView().findViewById<ImageView>(R.id.imageViewIntro))
            }
            else -> {
                Glide.with(requireActivity())
                    .load(R.drawable.android_intro_5_gif)
                    .into(requireView().findViewById<ImageView>(R.id.imageViewIntro))
            }
        }
    }
}
