/*
 * Uses a model with a singleton Cart and an entity set Carts of the same type. It checks how
 * DataContext splits request URLs at the service root and resolves context URLs, and which kinds
 * UriParser.tokenize gives to the parts of a key segment.
 */
package odata.query

import odata.model.ServiceModelBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DataContextTest {
    private val model = ServiceModelBuilder().build("""<edmx:Edmx Version="4.0" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx"><edmx:DataServices>
      <Schema Namespace="Shop" xmlns="http://docs.oasis-open.org/odata/ns/edm">
        <EntityType Name="Cart"><Key><PropertyRef Name="ID"/></Key><Property Name="ID" Type="Edm.Int32"/></EntityType>
        <EntityContainer Name="C"><Singleton Name="Cart" Type="Shop.Cart"/><EntitySet Name="Carts" EntityType="Shop.Cart"/></EntityContainer>
      </Schema></edmx:DataServices></edmx:Edmx>""", "Shop")

    @Test
    fun requestUrlsAreSplitAtTheServiceRootAndContextUrlsNameTheirSingleton() {
        val context = DataContext(model)
        // The URL is split before Cart, which names a container member; the part before it is kept
        // in remainingPath.
        assertEquals("Cart/Items?\$top=1", context.splitServiceRoot("https://host/shop/Cart/Items?\$top=1"))
        assertEquals("https://host/shop/", context.remainingPath)
        assertEquals("Cart", context.splitServiceRoot("https://host/shop/Cart"))

        // A context URL giving the singleton a key does not resolve, while Cart/$entity does and
        // pushes the singleton.
        assertFalse(context.resolveEntitySet("https://host/shop/\$metadata#Cart('a''b')"))
        assertTrue(context.resolveEntitySet("https://host/shop/\$metadata#Cart/\$entity"))
        assertSame(model.getCartSingleton(), context.peekEntry().entitySet_)

        // Doubled quotes are unescaped in the string token, so 'O''Neil' gives O'Neil, and -12
        // stays one token with its sign.
        val tokens = UriParser.tokenize(1, "?Cart(ID=-12,Name='O''Neil',Rate=1.5e3)")
        assertEquals(listOf(1 to "Cart", 5 to "(", 1 to "ID", 5 to "=", 2 to "-12", 5 to ",", 1 to "Name", 5 to "=", 4 to "O'Neil",
            5 to ",", 1 to "Rate", 5 to "=", 3 to "1.5e3", 5 to ")"), tokens.map { it.kind to it.value })
    }

    @Test
    fun contextUrlsOfAnEntitySetResolveWithTheirKey() {
        val context = DataContext(model)
        // For an entity set, a key in parentheses before /$entity is accepted, and the set is
        // pushed.
        assertTrue(context.resolveEntitySet("https://host/shop/\$metadata#Carts(1)/\$entity"))
        assertSame(model.getEntitySet("Carts"), context.peekEntry().entitySet_)
    }
}
