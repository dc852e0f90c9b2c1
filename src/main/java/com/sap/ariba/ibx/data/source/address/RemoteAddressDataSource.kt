/*
 * Serves address data from the remote service. It reads the delivery address, creates ad-hoc
 * addresses, pages through them together with chooser metadata, and reads the user's deliver-to
 * value. Every method wraps its work in runCatching, so an exception from the service or from
 * mapping comes back as a failed Result instead of being thrown. Conversion between service
 * entities and ShippingAddressItem goes through DtoMapper and convertToAdHocAddress. The private
 * extension properties at the end name the entity handles the methods read by.
 */
package com.sap.ariba.ibx.data.source.address

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress as AdHocAddress2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress2 as AddressKey
import app.http.CaseInsensitiveHeaders
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.data.dto.address.convertToAdHocAddress
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import odata.query.EntityKey as N0
import odata.query.RequestOptions
import odata.query.QueryBuilder
import odata.support.WrappedList
import paging.AddressListResult

class RemoteAddressDataSource(
    private val remoteService: RemoteServiceImpl,
    dtoMapper: DtoMapper
) : AddressDataSource {
    override suspend fun getDefaultAddressFromUserInfo(): Result<ShippingAddressItem> = runCatching {
        val deliveryInfo = remoteService.deliveryAddress
        // Maps the service's delivery address to a ShippingAddressItem; the copy then marks the
        // result as already synchronized.
        val base = DtoMapper.toShippingAddressItem(deliveryInfo)

        base.copy(isSynchronized = true)
    }

    override suspend fun addShippingAddress(item: ShippingAddressItem): Result<ShippingAddressItem> = runCatching {
        val adhocAddress = item.convertToAdHocAddress()
        val aribaManager = remoteService.aribaODataManager
        aribaManager.o().f(adhocAddress, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)

        // Reload the created entity when flag 67108864 is set
        if (adhocAddress.b1(67108864)) {
            val type = adhocAddress.u.o
            val count = type.w()
            for (i in 0 until count) {
                val prop = type.W(i)
                if (!prop.n) adhocAddress.R0(prop)
            }
            aribaManager.q(adhocAddress)
            adhocAddress.L0(false)
            adhocAddress.k1(2, true)
            adhocAddress.k1(67108864, false)
        }

        // The new id comes from the first key that the entity's key field yields; the keys are
        // copied into a list so the first one can be read by index.
        val keyWrapper = WrappedList<Any?>(AdHocAddress2.keys.C(adhocAddress))
        val keys = ArrayList<Any?>(keyWrapper.b())
        for (key in keyWrapper) {
            keys.add(key)
        }
        val firstKey = keys.getOrNull(0) as AddressKey?
        val id = if (firstKey != null) StringValues.valueOfNullable(firstKey.U(AddressKey.value)) ?: "" else ""

        // Returns the caller's item unchanged except for the new id.
        item.copy(id = id)
    }

    override suspend fun getShippingAddresses(page: Int, pageSize: Int, query: String): Result<AddressListResult<ShippingAddressItem>> = runCatching  {
        // Converts the 1-based page into an offset: page 3 with pageSize 20 skips 40 items, and
        // page 1 skips none.
        val skip = (page - 1) * pageSize
        val aribaManager = remoteService.aribaODataManager
        // Chooser metadata for the ShipTo field
        val chooserQuery = QueryBuilder()
        chooserQuery.h("chooserFieldName", "ShipTo")
        chooserQuery.h("\$expand", "FieldNameSet,KeySet")
        // Chooser metadata for the ShipTo field and the requested page of ad-hoc addresses are
        // fetched separately, then combined by DtoMapper into the item list.
        val adhocAddressList = DtoMapper.toShippingAddressItems(
            aribaManager.getChooserInfo(chooserQuery),
            remoteService.getAdHocAddresses(skip, pageSize, query)
        )
        // totalCount counts only this page. isLastPage holds when fewer than pageSize items come
        // back, so a full final page (20 of 20) is followed by one more call that returns an empty
        // page.
        AddressListResult(
            items = adhocAddressList,
            page = page,
            totalCount = adhocAddressList.size,
            isLastPage = adhocAddressList.size < pageSize
        )
    }

    override suspend fun getDeliverTo(): Result<String> = runCatching {
        val aribaManager = remoteService.aribaODataManager
        val userInfoQuery = QueryBuilder()
        val userInfoKey = N0()
        // Looks up the user info entity by the key UserInfoId "1".
        userInfoKey.b("UserInfoId", StringValues.ofNullable("1"))
        userInfoQuery.r(userInfoKey)
        val userInfo = aribaManager.getUserInfo(userInfoQuery)
        val userDefaultDeliverTo = StringValues.valueOfNullable(userInfo.U(UserInfo.deliverTo))
        // A missing deliver-to value yields an empty string rather than a failure.
        userDefaultDeliverTo ?: ""
    }
}

/** The entity handles under the names this source reads them by. */
private val AdHocAddress2.Companion.keys get() = adHocAddressValueSetField
private val AddressKey.Companion.value get() = valueKey
private val UserInfo.Companion.deliverTo get() = deliverToProperty
