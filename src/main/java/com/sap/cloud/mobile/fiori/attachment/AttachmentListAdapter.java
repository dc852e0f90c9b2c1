/*
 * Binds the shared items list of AttachmentItem2 to RecyclerView rows in three forms: a stock grid
 * cell, a custom-icon grid cell and an ObjectCell list row. getItemViewType picks the form from
 * hasSecondaryAction, layoutType and each item's hasCustomIcon. onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then fills the headline, subheadline, status, thumbnail,
 * secondary action and loading state. The list is kept by reference, not copied, so edits made by
 * the caller show after the usual notify calls. Opening an item, whether from
 * AttachmentEventDispatcher or from Enter or Space through EnterKeyListener, always goes through
 * openAttachment.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.cloud.mobile.fiori.object.ObjectHeader;

import app.objectheader.ShapeOutlineProvider;

import java.util.ArrayList;
import java.util.Iterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates the view holders for the attachment items shown by the {@link AttachmentFormCell}.
 */
public final class AttachmentListAdapter extends RecyclerView.Adapter {

	public static final Logger logger = LoggerFactory.getLogger(AttachmentListAdapter.class);
	/** Holds the icon tint for the image view. */
    public static ColorStateList iconTint = null;

	/**
	 * Used to inflate rows, start Glide requests and start the chooser activity.
	 */
	public final Context context;

	/** Holds the items which are currently contained in the attachment control. */
	public final ArrayList items;

	/** Specifies whether all {@link AttachmentItem2}s are shown in the
	 * {@link AttachmentFormCell}, or just the first {@link AttachmentListAdapter#limit}*/
	public boolean limited;

	/** Holds the defined maximum of items which is displayed by the {@link AttachmentFormCell},
	 * if {@link #limited}.*/
	public int limit;

	/**
	 * Tint for the secondary action icon while the item allows the action and is not loading.
	 */
	public int enabledTint;

	/**
	 * Tint for the secondary action icon while the action is disabled or the item is loading.
	 */
	public int disabledTint;

	/** Attachment thumbnail outline provider. */
	public static final ShapeOutlineProvider outlineProvider = new ShapeOutlineProvider(8);

	/** Icon resource of the secondary action button. */
	public int secondaryActionIcon = R.drawable.ic_list_picker_clear;
	/** Accessibility description of the secondary action button. */
	public CharSequence secondaryActionDescription;
	/** Whether the items show a secondary action button. */
	public boolean hasSecondaryAction;

	/**
	 * Headline appearance for list rows; it is applied only when a holder is created, so a later
	 * change affects only new holders.
	 */
	public int headlineTextAppearance = R.style.FioriAttachmentHeadline;
	/**
	 * Name-text appearance for grid rows; like the headline style, it is read only at holder
	 * creation.
	 */
	public int textAppearance = R.style.FioriAttachmentText;

	/** Layout type of attachment view. */
	public AttachmentAdapter.LayoutType layoutType;

	public AttachmentListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;

		// Each tint comes from a theme attribute and falls back to the given color resource when
		// the theme does not resolve that attribute.
		enabledTint = MaterialColors.getColor(context, 2130970354, context.getResources().getColor(R.color.fiori_attachment_remove_tint, null));
		disabledTint = MaterialColors.getColor(context, 2130970274, context.getResources().getColor(R.color.fiori_attachment_remove_disabled_tint, null));

		secondaryActionDescription = context.getResources().getString(R.string.fiori_attachment_remove);
		// limit starts as the list size at construction and only takes effect once limited is set.
		limit = items.size();
	}

	/** Attempts to open a given attachment.
	 * Creates an intent for the attachment's mime type and internal uri and performs an implicit intent call.
	 *
	 * @param position The position of the attachment in the Array list
	 */
	public final void openAttachment(int position) {
		Context context = this.context;
		Intent intent = new Intent("android.intent.action.VIEW");
		ArrayList items = this.items;
		// Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read dataUri.
		intent.addFlags(1);
		// position must be a valid index in items; otherwise get throws IndexOutOfBoundsException
		// before any intent is sent.
		intent.setDataAndType(((AttachmentItem2) items.get(position)).dataUri, ((AttachmentItem2) items.get(position)).mimeType);
		try {
			Intent createChooser = Intent.createChooser(intent, context.getString(R.string.fiori_attachment_open_with));
			// startActivity runs only when some app resolves the chooser; the catch below handles
			// an ActivityNotFoundException thrown by that start.
			if (createChooser.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(createChooser);
				return;
			}
		} catch (ActivityNotFoundException e1) {
			logger.error("Activity not found", e1);
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
			String string = context.getString(R.string.fiori_attachment_no_app);
			builder.setMessage(string);

			// The alert has a single OK button with a null listener, which only dismisses it.
			builder.setPositiveButton(context.getString(R.string.fiori_attachment_ok), null);
			builder.create().show();
		}
	}

	@Override
	public final int getItemCount() {
		// Example: with limited set, limit 3 and 5 items, the count is 3; with 2 items it is 2, so
		// the count never exceeds the list size.
		if (this.limited) {
			int limit = this.limit;
			ArrayList arrayList = this.items;
			return Math.min(limit, arrayList.size());
		}
		return this.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Type 3 (list row) wins whenever a secondary action is on or the list layout is active,
		// so hasCustomIcon only matters in the grid: 2 for a custom icon, 1 otherwise. These
		// values must match the switch in onCreateViewHolder.
		if (this.hasSecondaryAction || this.layoutType == AttachmentAdapter.LayoutType.List) {
			return 3;
		} else if (((AttachmentItem2) this.items.get(position)).hasCustomIcon) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder this adapter creates is an AttachmentViewHolder, and only type 3 creates
		// the BasicAttachmentViewHolder that takes the ObjectCell branch.
		AttachmentViewHolder mdaViewHolder = (AttachmentViewHolder) holder;
		AttachmentItem2 attachmentItem = (AttachmentItem2) this.items.get(position);

		if (mdaViewHolder instanceof BasicAttachmentViewHolder) {
			ObjectCell objectCell = (ObjectCell) mdaViewHolder.itemView;
			CharSequence charSequence = attachmentItem.headline;
			// A null headline counts as empty, and an empty headline calls no setter, so the cell
			// keeps whatever headline it already showed.
			if (charSequence == null) {
				charSequence = "";
			}
			if (charSequence.length() > 0) {
				objectCell.setHeadline(charSequence);
			}
			CharSequence charSequence2 = attachmentItem.subheadline;
			// Subheadline and status are likewise applied only when they are non-null and
			// non-empty.
			if (charSequence2 != null && charSequence2.length() > 0) {
				objectCell.setSubheadline(charSequence2);
			}
			CharSequence charSequence3 = attachmentItem.status;
			if (charSequence3 != null && charSequence3.length() > 0) {
				ArrayList statusViewsList = objectCell.statusViews;
				ArrayList arrayList = objectCell.removedStatusViews;
				ArrayList arrayList2 = objectCell.statusLabelWidths;
				logging.Logger2 log = ObjectCell.log;
				// The first statusLabelWidths entry, or 0 when empty; it is a width, not a color.
				int intValue = arrayList2.size() > 0 ? ((Integer) arrayList2.get(0)).intValue() : 0;
				TextView statusView = null;
				// Slot 0 of statusViews receives the status. A TextView already there is reused.
				// Any other view is moved to removedStatusViews (except on an ObjectHeader) and
				// the slot is cleared. An empty list is padded with one null so that set(0) below
				// stays in range.
				if (statusViewsList.size() > 0) {
					View view = (View) statusViewsList.get(0);
					if (view instanceof TextView) {
						statusView = (TextView) view;
					} else {
						if (!(objectCell instanceof ObjectHeader)) {
							arrayList.add(view);
						}
						statusViewsList.set(0, null);
					}
				} else if (!TextUtils.isEmpty(charSequence3)) {
					int size = statusViewsList.size();
					while (size <= 0) {
						statusViewsList.add(null);
						size++;
					}
				}
				if (!TextUtils.isEmpty(charSequence3)) {
					// With no TextView in slot 0, a TextView among the removed views is reused
					// before a new single-line, end-ellipsized AppCompatTextView is created.
					if (statusView == null && !(objectCell instanceof ObjectHeader)) {
						Iterator it = arrayList.iterator();
						while (true) {
							if (it.hasNext()) {
								View view2 = (View) it.next();
								if (view2 instanceof TextView) {
									statusView = (TextView) view2;
									break;
								}
							} else {
								break;
							}
						}
					}
					if (statusView == null) {
						statusView = new AppCompatTextView(objectCell.getContext(), null);
						statusView.setLines(1);
						statusView.setEllipsize(TextUtils.TruncateAt.END);
					}
					statusViewsList.set(0, statusView);
					// The hasChildView check keeps the status view from being added twice when the
					// same holder is bound again.
					if (!objectCell.hasChildView(statusView)) {
						objectCell.addChildView(statusView, 1);
					}
				} else if (statusView != null) {
					objectCell.removeView(statusView);
				}
				if (statusView != null) {
					// The color is reset to the cell's default on every bind before the text is
					// set.
					statusView.setTextColor(objectCell.getDefaultStatusColor());
					statusView.setText(charSequence3);
				}
				// After dynamic status width is switched on, the slot-0 status view and the slot-0
				// status label view, when each is a TextView, get the FioriAttachmentStatus
				// appearance.
				objectCell.setDynamicStatusWidth(true);
				log = ObjectCell.log;
				ArrayList statusViewsList2 = objectCell.statusViews;
				if (statusViewsList2.size() > 0 && (statusViewsList2.get(0) instanceof TextView)) {
					TextView textView = (TextView) statusViewsList2.get(0);
					textView.setTextAppearance(R.style.FioriAttachmentStatus);
					textView.invalidate();
				}
				ArrayList arrayList3 = objectCell.statusLabelViews;
				if (arrayList3.size() > 0 && (arrayList3.get(0) instanceof TextView)) {
					TextView textView2 = (TextView) arrayList3.get(0);
					textView2.setTextAppearance(R.style.FioriAttachmentStatus);
					textView2.invalidate();
				}
			}
			View secondaryActionView = objectCell.getSecondaryActionView();
			Drawable secondaryActionIcon = objectCell.getSecondaryActionIcon();
			boolean loading = attachmentItem.loading;
			// The action is wired only when the cell has both the secondary view and its icon. A
			// disabled or loading item gets the disabled tint and a null listener, so taps do
			// nothing. Otherwise a SecondaryActionClickListener is set, fixed to this position.
			if (secondaryActionView != null && secondaryActionIcon != null) {
				if (!attachmentItem.secondaryActionEnabled || loading) {
					secondaryActionView.setEnabled(false);
					secondaryActionIcon.setTint(disabledTint);
					objectCell.setSecondaryActionOnClickListener(null);
				} else {
					secondaryActionView.setEnabled(true);
					secondaryActionIcon.setTint(enabledTint);
					objectCell.setSecondaryActionOnClickListener(new SecondaryActionClickListener(this, position));
				}
			}
			// A thumbnail uri is loaded through Glide, center-cropped, into the first avatar of
			// the avatar stack; the stack is added to the cell first if it is not yet a child.
			if (attachmentItem.thumbnailUri != null) {
				RequestOptions requestOptions =
						(RequestOptions) new RequestOptions().centerCrop();
				RequestBuilder requestBuilder = Glide.with(context).load(attachmentItem.thumbnailUri).apply(requestOptions);
				objectCell.ensureDetailImage();
				if (!objectCell.hasChildView(objectCell.avatarStack)) {
					objectCell.addChildView(objectCell.avatarStack, 0);
				}
				requestBuilder.into(objectCell.avatarStack.firstAvatar().getImageView());
			} else {
				// Without a thumbnail, imageResId is shown centered, tinted with iconTint's
				// default color, on a themed background color. iconTint is set in
				// onCreateViewHolder, which runs before any bind of the holder.
				objectCell.setDetailImage(attachmentItem.imageResId);
				objectCell.getDetailImage().setTint(iconTint.getDefaultColor());
				objectCell.setDetailImageColor(MaterialColors.getColor(objectCell.getContext(), 2130970268, objectCell.getContext().getResources().getColor(R.color.fiori_toolbar_background, null)));
				objectCell.getDetailImageView().setScaleType(ImageView.ScaleType.CENTER);
			}

			// While loading, the secondary button is set INVISIBLE, which keeps its space, and an
			// indeterminate progress bar is shown. When not loading, the button is made visible
			// and any progress bar is hidden and removed from the cell.
			if (loading) {
				View view3 = objectCell.secondaryActionButton;
				if (view3 != null) {
					view3.setVisibility(View.INVISIBLE);
				}
				objectCell.requestLayout();
				objectCell.ensureProgressBar();
				objectCell.detailProgressBar.setVisibility(View.VISIBLE);
				if (!objectCell.hasChildView(objectCell.detailProgressBar)) {
					objectCell.addChildView(objectCell.detailProgressBar, 0);
				}
				objectCell.detailProgressBar.setIndeterminate(true);
			} else {
				objectCell.ensureSecondaryActionButton();
				objectCell.secondaryActionButton.setVisibility(View.VISIBLE);
				objectCell.requestLayout();
				View view4 = objectCell.detailProgressBar;
				if (view4 != null) {
					view4.setVisibility(View.GONE);
					objectCell.removeView(objectCell.detailProgressBar);
					objectCell.requestLayout();
				}
			}
		} else {
			if (attachmentItem.hasCustomIcon) {
				// Custom icons are never clipped; other thumbnails are clipped to a rounded outline.
				mdaViewHolder.thumbnail.setClipToOutline(false);
			} else {
				mdaViewHolder.thumbnail.setClipToOutline(true);
				mdaViewHolder.thumbnail.setOutlineProvider(outlineProvider);
			}
			// Glide thumbnails get a null tint so the image keeps its own colors; resource icons
			// are tinted with iconTint instead.
			if (attachmentItem.thumbnailUri != null) {
				Glide.with(context).load(attachmentItem.thumbnailUri).into(mdaViewHolder.thumbnail);
				mdaViewHolder.thumbnail.setImageTintList(null);
			} else {
				mdaViewHolder.thumbnail.setImageResource(attachmentItem.imageResId);
				mdaViewHolder.thumbnail.setImageTintList(iconTint);
			}
			CharSequence charSequence4 = attachmentItem.headline;
			if (charSequence4 == null) {
				charSequence4 = "";
			}
			if (charSequence4.length() > 0) {
				mdaViewHolder.nameText.setText(charSequence4);
			}
			CharSequence charSequence5 = attachmentItem.subheadline;
			// infoText and sizeText may be absent from the grid layout. When a view is absent, or
			// its text is null or empty, the view (if present) is hidden with GONE.
			if (mdaViewHolder.infoText == null || charSequence5 == null || charSequence5.length() <= 0) {
				View view5 = mdaViewHolder.infoText;
				if (view5 != null) {
					view5.setVisibility(View.GONE);
				}
			} else {
				mdaViewHolder.infoText.setText(charSequence5);
				mdaViewHolder.infoText.setVisibility(View.VISIBLE);
			}
			CharSequence charSequence6 = attachmentItem.status;
			if (mdaViewHolder.sizeText == null || charSequence6 == null || charSequence6.length() <= 0) {
				View view6 = mdaViewHolder.sizeText;
				if (view6 != null) {
					view6.setVisibility(View.GONE);
				}
			} else {
				mdaViewHolder.sizeText.setText(charSequence6);
				mdaViewHolder.sizeText.setVisibility(View.VISIBLE);
			}
		}
		// A new key listener is set on each bind and captures this position, so Enter or Space
		// opens the item bound at that time.
		mdaViewHolder.itemView.setOnKeyListener(new EnterKeyListener(this, position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// iconTint is static: it is loaded once from the first parent's resources and theme, then
		// shared by every adapter instance.
		if (iconTint == null) {
			iconTint = parent.getResources().getColorStateList(R.color.fiori_attachment_icon_tint, parent.getContext().getTheme());
		}
		LayoutInflater from = LayoutInflater.from(this.context);

		// Type 1 inflates the stock grid item, type 2 the custom-icon grid item and type 3 the
		// ObjectCell list item; any other type throws UnsupportedOperationException.
		if (viewType != 1) {
			if (viewType != 2) {
				if (viewType != 3) {
					throw new UnsupportedOperationException();
				} else {
					RecyclerView.ViewHolder holder = new BasicAttachmentViewHolder(from.inflate(R.layout.fiori_attachment_list_item, parent, false));
					ObjectCell objectCell = (ObjectCell) holder.itemView;
					// Icon, description and a fixed view id for the secondary action are set only
					// when hasSecondaryAction is on at creation time.
					if (hasSecondaryAction) {
						objectCell.setSecondaryActionIcon(secondaryActionIcon);
						objectCell.setSecondaryActionIconDescription(secondaryActionDescription);
						objectCell.getSecondaryActionView().setId(R.id.fiori_attachment_item_secondary_image);
					}
					objectCell.setHeadlineTextAppearance(headlineTextAppearance);
					return holder;
				}
			} else {
				AttachmentViewHolder bindableViewHolder = new DetailedAttachmentViewHolder(from.inflate(R.layout.fiori_attachment_grid_item_custom, parent, false));
				bindableViewHolder.nameText.setTextAppearance(textAppearance);
				return bindableViewHolder;
			}
		} else {
			AttachmentViewHolder bindableViewHolder = new DetailedAttachmentViewHolder(from.inflate(R.layout.fiori_attachment_grid_item, parent, false));
			bindableViewHolder.nameText.setTextAppearance(textAppearance);
			return bindableViewHolder;
		}
	}
}
