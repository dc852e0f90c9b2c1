/*
 * Runs CustomFieldPickerViewModel, as the app's object graph builds it, against a local HTTP
 * server. The server answers only the chooser values of field cus_Project on requisition PR3 and
 * returns 404 for everything else. The OData service in the app component is pointed at that
 * server before the view model is made. The test checks three cases: with no open cart the load
 * fails without any request, with PR3 in the cart the values are listed, and an unknown field
 * gives the same failure object.
 */
package com.sap.ariba.ibx.domain.usecase

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import cartstate.CartLoaded
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ScopedComponent
import com.sap.ariba.ibx.ViewModelComponent
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.domain.CustomFieldListOptionsFailed
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerPagingParams
import com.sap.ariba.ibx.ui.checkout.picker.CustomFieldPickerViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paging.AddressListResult

/**
 * The checkout header's chooser values, through the picker view model as the view-model component builds it, from a
 * local procurement service that knows one chooser field of requisition PR3.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class CustomFieldChooserUseCaseTest {
    /**
     * Path and query of every request, in arrival order. It is guarded by its own lock because the
     * server runs its handlers on its own thread, not the test's.
     */
    private val requests = ArrayList<String>()

    /**
     * Port 0 lets the system pick a free port; the real port is read from server.address when the
     * service URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/svc/") { exchange ->
            synchronized(requests) { requests.add("${exchange.requestURI.rawPath} ${exchange.requestURI.query}") }
            // Only this exact path with a cus_Project chooser in the query counts as known; a
            // different field or requisition gets the error body with 404.
            val known = exchange.requestURI.rawPath == "/svc/RequisitionValueSet('PR3')" &&
                "chooserFieldName=cus_Project" in exchange.requestURI.query
            // The known body holds one value set whose values are Apollo and then P1; the expected
            // picker value below is CustomFieldPickerValue("P1", "Apollo"), with the second value
            // first.
            val body = (if (known) """{"UniqueName":"PR3","SchemaValuesSet":[{"SchemaValuesId":"1","SchemaValueSet":[{"Value":"Apollo"},{"Value":"P1"}]}]}"""
                else """{"error":{"code":"NotFound","message":"Not found."}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The OData-Version header marks the reply as OData 4.0 JSON for the client.
            exchange.responseHeaders.add("OData-Version", "4.0")
            exchange.sendResponseHeaders(if (known) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The component is the application's generated one. Its OData manager's service state is
     * replaced so that service calls go to the local server.
     */
    private val component = (ApplicationProvider.getApplicationContext<SAPAribaApplication>().generatedComponent() as AppComponent).apply {
        (odataManagerHolderProvider.get() as ODataManagerProvider).apply {
            serviceState.value = createService(OkHttpClient(), "http://127.0.0.1:${server.address.port}/svc/")
        }
    }
    /**
     * Property initializers run in order, so the view model is built only after the service state
     * points at the server.
     */
    private val picker = ViewModelComponent(component, ScopedComponent(component), SavedStateHandle()).provider6.get() as CustomFieldPickerViewModel

    /**
     * Stopping with a delay of 0 frees the port at once after each test.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun theOpenCartsValuesAreListedAndNoCartOrAFailedReadGiveTheSameError() = runBlocking {
        val project = CustomFieldPickerPagingParams("cus_Project", null)
        // No cart is loaded yet, so the load fails with the shared CustomFieldListOptionsFailed
        // object, and the empty request list shows that it failed before any call to the server.
        assertSame(CustomFieldListOptionsFailed, picker.loadPage(1, project).exceptionOrNull())
        assertTrue(requests.isEmpty())

        // A loaded cart holding requisition PR3 gives the view model the requisition id to ask
        // for.
        component.localCartManager.get().setState(CartLoaded(RequisitionItem(requisitionID = "PR3")))
        val page = picker.loadPage(1, project).getOrThrow() as AddressListResult<*>
        assertEquals(listOf(CustomFieldPickerValue("P1", "Apollo")), page.items)
        // Only one value came back, and the page is reported as the last one.
        assertTrue(page.isLastPage)
        // The request for page 1 asks for 20 rows through the top query option; the request itself
        // is the failure message.
        assertTrue(requests.last(), requests.last().contains("top=20"))

        // cus_Other gets a 404 from the server, and that failed read comes back as the same object
        // as the no-cart case.
        assertSame(CustomFieldListOptionsFailed, picker.loadPage(1, CustomFieldPickerPagingParams("cus_Other", null)).exceptionOrNull())
    }
}
