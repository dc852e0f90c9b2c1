/*
 * Rebuilds objects from an Android Parcel, choosing which class to produce by the integer fixed at
 * construction, so one creator class serves many Parcelable types. createFromParcel switches on
 * that integer: some cases read fields one by one in a fixed order, some hand the parcel to the
 * target class's own constructor, and cases 16 and 20 through 23 walk a block of tagged headers
 * and assign each field by its tag. newArray uses the same integer to build an array of the
 * matching class. Values outside 0 to 28 fall to FallbackParcel in both methods.
 */
package app.parcel;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.sap.cloud.mobile.fiori.onboarding.ext.ActivationScreenSettings$ActivationScreenType;

import app.parcel2.FallbackParcel;
import app.support.IntentState;

import java.util.ArrayList;
import java.util.Objects;

public final class ParcelCreator implements Parcelable.Creator {

	/**
	 * Type code set at construction and never changed; it selects both the branch in
	 * createFromParcel and the array class in newArray, so the two switches must keep the same
	 * numbering.
	 */
	public final int type;

	public ParcelCreator(int type) {

		this.type = type;
	}

	/**
	 * Reads must follow exactly the order and types the writer used: a Parcel carries no field
	 * names, so swapping two readString calls silently swaps values, and putting a readInt where a
	 * readString belongs shifts every later read.
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {

		switch (type) {

			case 0: {

				ActivationScreenOptions setting = new ActivationScreenOptions();

				// Enum.valueOf throws IllegalArgumentException when the stored name matches no
				// constant and NullPointerException when the string is null, so an unknown screen
				// type fails the whole read.
				setting.screenType = ActivationScreenSettings$ActivationScreenType.valueOf(parcel.readString());

				setting.firstNumber = parcel.readInt();

				setting.firstText = parcel.readString();
				setting.secondText = parcel.readString();
				setting.thirdText = parcel.readString();
				setting.fourthText = parcel.readString();
				setting.fifthText = parcel.readString();

				setting.secondNumber = parcel.readInt();

				setting.sixthText = parcel.readString();

				return setting;
			}

			case 1: {

				return new AuthenticationScreenConfig(parcel);
			}

			case 2: {

				ConnectionSettings setting = new ConnectionSettings();

				setting.firstText = parcel.readString();
				setting.secondText = parcel.readString();
				setting.thirdText = parcel.readString();
				setting.fourthText = parcel.readString();

				// Booleans travel as ints and only 1 maps to true, so a stored 0, 2 or -1 all
				// become false.
				setting.firstFlag = parcel.readInt() == 1;
				setting.secondFlag = parcel.readInt() == 1;
				setting.thirdFlag = parcel.readInt() == 1;

				setting.fifthText = parcel.readString();

				return setting;
			}

			case 3: {

				ClientConfig config = new ClientConfig();

				// ClientConfig starts with an int and puts its second int just before the last
				// string, unlike the settings cases, which read strings first and then flags.
				config.firstNumber = parcel.readInt();
				config.firstText = parcel.readString();
				config.secondText = parcel.readString();
				config.thirdText = parcel.readString();
				config.fourthText = parcel.readString();

				config.secondNumber = parcel.readInt();

				config.fifthText = parcel.readString();

				return config;
			}

			case 4: {

				return new Attachment(parcel);
			}

			case 5: {

				ConsentPageItem page = new ConsentPageItem();

				// The first two strings are required: a null in either throws
				// NullPointerException, while the last two may stay null.
				page.firstText = Objects.requireNonNull(parcel.readString());
				page.secondText = Objects.requireNonNull(parcel.readString());

				page.thirdText = parcel.readString();
				page.fourthText = parcel.readString();

				return page;
			}

			case 6: {

				ServiceSettings setting = new ServiceSettings();

				setting.firstText = parcel.readString();
				setting.secondText = parcel.readString();
				setting.thirdText = parcel.readString();
				setting.fourthText = parcel.readString();

				setting.firstFlag = parcel.readInt() == 1;
				setting.secondFlag = parcel.readInt() == 1;
				setting.thirdFlag = parcel.readInt() == 1;

				setting.fifthText = parcel.readString();

				return setting;
			}

			case 7: {

				ConfigEntry entry = new ConfigEntry();

				entry.flag = false;

				entry.firstText = parcel.readString();
				entry.secondText = parcel.readString();
				entry.thirdText = parcel.readString();
				entry.fourthText = parcel.readString();
				entry.flag = parcel.readInt() == 1;

				return entry;
			}

			case 8: {

				ConsentScreenModel model = new ConsentScreenModel();

				model.firstText = parcel.readString();
				model.secondText = parcel.readString();
				model.thirdText = parcel.readString();
				model.fourthText = parcel.readString();
				model.fifthText = parcel.readString();
				model.sixthText = parcel.readString();
				model.seventhText = parcel.readString();

				model.number = parcel.readInt();

				model.firstFlag = parcel.readInt() == 1;
				model.secondFlag = parcel.readInt() == 1;
				model.thirdFlag = parcel.readInt() == 1;
				model.fourthFlag = parcel.readInt() == 1;

				// The detail list comes last, after the int and the four flags; the field gets a
				// fresh ArrayList, which readTypedList then fills with elements built by
				// ConsentDetail's creator.
				parcel.readTypedList(model.details = new ArrayList<>(), ConsentDetail.CREATOR);

				return model;
			}

			case 9: {

				ConsentDetail detail = new ConsentDetail();

				detail.number = parcel.readInt();

				detail.firstText = parcel.readString();
				detail.secondText = parcel.readString();

				return detail;
			}

			case 10: {

				MessageInfo message = new MessageInfo();

				message.number = parcel.readInt();

				message.firstText = parcel.readString();
				message.secondText = parcel.readString();
				message.thirdText = parcel.readString();
				message.fourthText = parcel.readString();

				// This fifth string is read and dropped; reading it still moves the parcel
				// position past it.
				parcel.readString();

				return message;
			}

			case 11: {

				DocumentInfo info = new DocumentInfo();

				// This layout puts its two flags before the strings and its two ints at the very
				// end.
				info.firstFlag = parcel.readInt() == 1;
				info.secondFlag = parcel.readInt() == 1;

				info.firstText = parcel.readString();
				info.secondText = parcel.readString();
				info.thirdText = parcel.readString();

				info.fourthText = parcel.readString();
				info.fifthText = parcel.readString();

				info.sixthText = parcel.readString();
				info.seventhText = parcel.readString();

				info.eighthText = parcel.readString();
				info.ninthText = parcel.readString();
				info.tenthText = parcel.readString();

				info.eleventhText = parcel.readString();

				info.firstNumber = parcel.readInt();
				info.secondNumber = parcel.readInt();

				return info;
			}

			case 12: {

				PasscodeConfig config = new PasscodeConfig();

				// Ints and flags are interleaved here, so the position of each readInt decides
				// whether it feeds a number or a flag; moving one call shifts every value after
				// it.
				config.firstNumber = parcel.readInt();

				config.firstText = parcel.readString();
				config.secondText = parcel.readString();
				config.thirdText = parcel.readString();
				config.fourthText = parcel.readString();

				config.firstFlag = parcel.readInt() == 1;

				config.secondNumber = parcel.readInt();

				config.secondFlag = parcel.readInt() == 1;

				config.thirdFlag = parcel.readInt() == 1;
				config.fourthFlag = parcel.readInt() == 1;
				config.fifthFlag = parcel.readInt() == 1;
				config.sixthFlag = parcel.readInt() == 1;

				config.thirdNumber = parcel.readInt();
				config.fourthNumber = parcel.readInt();
				config.fifthNumber = parcel.readInt();

				config.fifthText = parcel.readString();

				return config;
			}

			case 13: {

				// The constructor reads from the parcel first, and the trailing int is taken from
				// wherever it leaves the position.
				app.signal.SignalParcel parcelWrapper = new app.signal.SignalParcel(parcel);

				parcelWrapper.value = parcel.readInt();

				return parcelWrapper;
			}

			case 14: {

				app.wrapper.ParcelableWrapper parcelWrapper = new app.wrapper.ParcelableWrapper();

				// The nested parcelable is resolved with ParcelableWrapper's class loader, then
				// the two ints after it are read in order.
				parcelWrapper.content = parcel.readParcelable(app.wrapper.ParcelableWrapper.class.getClassLoader());

				parcelWrapper.firstNumber = parcel.readInt();
				parcelWrapper.secondNumber = parcel.readInt();

				return parcelWrapper;
			}

			case 15: {

				String label = parcel.readString();
				Objects.requireNonNull(label);

				int count = parcel.readInt();

				// The label is read before the count, but the constructor takes the count first.
				return new app.label.CountedLabel(count, label);
			}

			case 16: {

				// Every field starts null, so any tag that never appears in the block leaves that
				// argument null in the bundle.
				String string = null;
				byte[] bytes = null;
				byte[][] bytesArray1 = null;
				byte[][] bytesArray2 = null;
				byte[][] bytesArray3 = null;
				byte[][] bytesArray4 = null;
				int[] ints = null;
				byte[][] bytesArray5 = null;

				// The loop reads headers while the position is below the value from r, and j
				// receives that same value once the loop ends.
				int popperId = androidx.camera.core.c_2.r(parcel);

				while (parcel.dataPosition() < popperId) {

					int parcelId = parcel.readInt();

					// the low 16 bits of each header pick the field
					switch ((char) parcelId) {

						case 2:
							string = androidx.camera.core.c_2.f(parcelId, parcel);
							break;
						case 3:
							bytes = androidx.camera.core.c_2.b(parcelId, parcel);
							break;
						case 4:
							bytesArray1 = androidx.camera.core.c_2.c(parcelId, parcel);
							break;
						case 5:
							bytesArray2 = androidx.camera.core.c_2.c(parcelId, parcel);
							break;
						case 6:
							bytesArray3 = androidx.camera.core.c_2.c(parcelId, parcel);
							break;
						case 7:
							bytesArray4 = androidx.camera.core.c_2.c(parcelId, parcel);
							break;
						case 8:
							ints = androidx.camera.core.c_2.d(parcelId, parcel);
							break;
						case 9:
							bytesArray5 = androidx.camera.core.c_2.c(parcelId, parcel);
							break;
						default:
							// Tags other than 2 to 9 are passed with their header to q instead of
							// filling a field.
							androidx.camera.core.c_2.q(parcelId, parcel);
							break;
					}
				}

				androidx.camera.core.c_2.j(popperId, parcel);

				// Arguments follow tag order 2 through 9, whatever order the tags had in the
				// parcel.
				return new app.bytes.ByteArrayBundle(
						string,
						bytes,
						bytesArray1,
						bytesArray2,
						bytesArray3,
						bytesArray4,
						ints,
						bytesArray5);
			}

			case 17: {

				return new app.scan.ScanResult(parcel);
			}

			case 18: {

				return new app.notify.NotificationInfo(parcel);
			}

			case 19: {

				return new app.notify.ReminderInfo(parcel);
			}

			case 20: {

				Intent intent = null;

				// Both ints start at 0 and the intent at null, and they keep those values when
				// tags 1, 2 or 3 are absent.
				int pi = 0;
				int gi = 0;

				int popperId = androidx.camera.core.c_2.r(parcel);

				while (parcel.dataPosition() < popperId) {

					int parcelId = parcel.readInt();

					switch ((char) parcelId) {

						case 1:
							pi = androidx.camera.core.c_2.n(parcelId, parcel);
							break;
						case 2:
							gi = androidx.camera.core.c_2.n(parcelId, parcel);
							break;
						case 3:
							intent = (Intent) androidx.camera.core.c_2.e(parcel, parcelId, Intent.CREATOR);
							break;
						default:
							androidx.camera.core.c_2.q(parcelId, parcel);
							break;
					}
				}

				androidx.camera.core.c_2.j(popperId, parcel);

				return new app.search.ContentPart(pi, gi, intent);
			}

			case 21: {

				String string = null;
				ArrayList<String> strings = null;

				int popperId = androidx.camera.core.c_2.r(parcel);

				int idLength;
				int parcelPos;

				while (parcel.dataPosition() < popperId) {

					int parcelId = parcel.readInt();

					switch ((char) parcelId) {

						case 1:
							// For tag 1 the start position is saved and the value from p is added
							// to it after createStringArrayList, for example start 100 plus 40
							// gives 140, so the next header is read from that computed position
							// whatever the list read consumed. A value of 0 yields a null list
							// without reading it.
							idLength = androidx.camera.core.c_2.p(parcelId, parcel);
							parcelPos = parcel.dataPosition();

							if (idLength == 0) {
								strings = null;
							} else {

								strings = parcel.createStringArrayList();
								parcel.setDataPosition(parcelPos + idLength);
							}
							break;
						case 2:
							string = androidx.camera.core.c_2.f(parcelId, parcel);
							break;
						default:
							androidx.camera.core.c_2.q(parcelId, parcel);
							break;
					}
				}

				androidx.camera.core.c_2.j(popperId, parcel);

				return new app.search.SearchQuery(string, strings);
			}

			case 22: {

				// Tag 1 fills the id and tag 2 the filter values; either one left unset stays 0 or
				// null.
				int id = 0;
				app.filter.FilterValues filterValues = null;

				int popperId = androidx.camera.core.c_2.r(parcel);

				while (parcel.dataPosition() < popperId) {

					int parcelId = parcel.readInt();

					switch ((char) parcelId) {

						case 1:
							id = androidx.camera.core.c_2.n(parcelId, parcel);
							break;
						case 2:
							filterValues = (app.filter.FilterValues) androidx.camera.core.c_2.e(parcel, parcelId, app.filter.FilterValues.CREATOR);
							break;
						default:
							androidx.camera.core.c_2.q(parcelId, parcel);
							break;
					}
				}

				androidx.camera.core.c_2.j(popperId, parcel);

				return new app.search.FilterState(id, filterValues);
			}

			case 23: {

				int id = 0;
				app.filter.SortOptions sortOptions = null;
				IntentState intentState = null;

				int popperId = androidx.camera.core.c_2.r(parcel);

				while (parcel.dataPosition() < popperId) {

					int parcelId = parcel.readInt();

					switch ((char) parcelId) {

						case 1:
							id = androidx.camera.core.c_2.n(parcelId, parcel);
							break;
						case 2:
							// Tag 2 carries the intent state and tag 3 the sort options, and the
							// constructor takes them in that tag order, not in the order the
							// locals are declared.
							intentState = (IntentState) androidx.camera.core.c_2.e(parcel, parcelId, IntentState.CREATOR);
							break;
						case 3:
							sortOptions = (app.filter.SortOptions) androidx.camera.core.c_2.e(parcel, parcelId, app.filter.SortOptions.CREATOR);
							break;
						default:
							androidx.camera.core.c_2.q(parcelId, parcel);
							break;
					}
				}

				androidx.camera.core.c_2.j(popperId, parcel);

				return new app.search.SortState(id, intentState, sortOptions);
			}

			case 24: {

				return new app.device.DeviceInfo(parcel);
			}

			case 25: {

				return new app.device.PhotoInfo(parcel);
			}

			case 26: {

				// Both the list and the index after it load classes through TagListData's class
				// loader; the list is read first because the calls consume the parcel in sequence.
				ArrayList objects = parcel.readArrayList(
						app.image.TagListData.class.getClassLoader());

				app.image.UriIndex indexParcel = parcel.readParcelable(app.image.TagListData.class.getClassLoader());

				return new app.image.TagListData(objects, indexParcel);
			}

			case 27: {

				return new app.image.ImageRef((Uri) parcel.readParcelable(app.image.ImageRef.class.getClassLoader()));
			}

			case 28: {

				// Java evaluates arguments left to right, so the Uri is taken from the parcel
				// before the int.
				return new app.image.UriIndex((Uri) parcel.readParcelable(app.image.UriIndex.class.getClassLoader()), parcel.readInt());
			}

			default: {

				// Any code outside 0 to 28, negative ones included, builds a FallbackParcel from
				// the parcel.
				return new FallbackParcel(parcel);
			}
		}
	}

	/**
	 * For each code, the array class matches the class createFromParcel returns for that code; a
	 * negative size throws NegativeArraySizeException.
	 */
	@Override
	public Object[] newArray(int size) {

		switch (type) {

			case 0: return new ActivationScreenOptions[size];
			case 1: return new AuthenticationScreenConfig[size];
			case 2: return new ConnectionSettings[size];
			case 3: return new ClientConfig[size];
			case 4: return new Attachment[size];
			case 5: return new ConsentPageItem[size];
			case 6: return new ServiceSettings[size];
			case 7: return new ConfigEntry[size];
			case 8: return new ConsentScreenModel[size];
			case 9: return new ConsentDetail[size];
			case 10: return new MessageInfo[size];
			case 11: return new DocumentInfo[size];
			case 12: return new PasscodeConfig[size];
			case 13: return new app.signal.SignalParcel[size];
			case 14: return new app.wrapper.ParcelableWrapper[size];
			case 15: return new app.label.CountedLabel[size];
			case 16: return new app.bytes.ByteArrayBundle[size];
			case 17: return new app.scan.ScanResult[size];
			case 18: return new app.notify.NotificationInfo[size];
			case 19: return new app.notify.ReminderInfo[size];
			case 20: return new app.search.ContentPart[size];
			case 21: return new app.search.SearchQuery[size];
			case 22: return new app.search.FilterState[size];
			case 23: return new app.search.SortState[size];
			case 24: return new app.device.DeviceInfo[size];
			case 25: return new app.device.PhotoInfo[size];
			case 26: return new app.image.TagListData[size];
			case 27: return new app.image.ImageRef[size];
			case 28: return new app.image.UriIndex[size];
			// Unknown codes get FallbackParcel arrays, the same class createFromParcel falls back
			// to.
			default: return new FallbackParcel[size];
		}
	}
}
