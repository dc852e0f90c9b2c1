/*
 * Shows the image strings passed as navigation arguments in a swipeable pager. It opens at the
 * selected index and keeps the toolbar title and content description in step with the visible
 * page. On back it reports the current page index to the parent fragment manager as a fragment
 * result, then leaves.
 */
package com.sap.ariba.ibx.ui.details.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentImageGalleryBinding
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import com.sap.ariba.ibx.ui.details.ProductImageAdapter

class ImageGalleryFragment : BaseAribaFragment<FragmentImageGalleryBinding>(FragmentImageGalleryBinding::inflate) {

    private val args: ImageGalleryFragmentArgs by navArgs()
    private val galleryAdapter = ProductImageAdapter()
    /**
     * Reads the private flag below, which the shown code never changes from false.
     */
    override fun isBottomNavVisible(): Boolean {
        return isBottomNavVisible
    }
    private var isBottomNavVisible = false

    private fun initView(){
        binding.toolbar.apply {
            setToolbarTitle(args.selectedImageIndex)
            setNavigationOnClickListener { onBackPressed() }
            ViewCompat.setAccessibilityHeading(this, true)
        }
        binding.viewPager.apply {
            // The list is submitted and the adapter attached before setCurrentItem, so the pager
            // has items to move to; false makes the jump without animation.
            galleryAdapter.submitList(args.imageList.toList())
            adapter = galleryAdapter
            setCurrentItem(args.selectedImageIndex, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setToolbarTitle(position)
                }
            })
        }
    }

    fun setToolbarTitle(position: Int) {
        // Position is zero-based, so page 0 of 5 shows 1 and 5; the total comes from
        // imageListSize, not from the array's length.
        val title = getString(R.string.toolbar_image_gallery_title, position + 1, args.imageListSize)
        val cd = getString(R.string.toolbar_image_gallery_title_cd, position + 1, args.imageListSize)

        binding.toolbar.title = title
        binding.toolbar.contentDescription = cd
    }

    override fun onBackPressed() {
        // The parent's result listener must use these same request and bundle keys to read the
        // last viewed index.
        parentFragmentManager.setFragmentResult(
            "imageGalleryRequestKey",
            bundleOf("imageGalleryBundleKey" to binding.viewPager.currentItem)
        )
        super.onBackPressed()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the pager drop its adapter reference when the view dies but
        // the fragment instance remains.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
