package odata.query

/**
 * The primitive EDM types by code: 1 string, 2 binary, 3 boolean, 4 char, 5 byte, 6 to 8 the
 * 16, 32 and 64 bit integers, 9 integer, 10 decimal, 11 float, 12 double, 13 and 14 the unsigned
 * byte and short, 17 guid, 18 date, 19 time of day, 20 local date-time, 21 date-time with offset,
 * 22 and 23 the durations, 24 to 31 geography and 32 to 39 geometry.
 */
object EdmKinds {
    private fun kind(code: Int, name: String) = EdmTypeDescriptor().also { it.code = code; it.name = name }

    @JvmField val STRING = kind(1, "Edm.String")
    @JvmField val BINARY = kind(2, "Edm.Binary")
    @JvmField val BOOLEAN = kind(3, "Edm.Boolean")
    @JvmField val CHAR = kind(4, "Edm.Char")
    @JvmField val BYTE = kind(5, "Edm.SByte")
    @JvmField val INT16 = kind(6, "Edm.Int16")
    @JvmField val INT32 = kind(7, "Edm.Int32")
    @JvmField val INT64 = kind(8, "Edm.Int64")
    @JvmField val INTEGER = kind(9, "Edm.Integer")
    @JvmField val DECIMAL = kind(10, "Edm.Decimal")
    @JvmField val FLOAT = kind(11, "Edm.Single")
    @JvmField val DOUBLE = kind(12, "Edm.Double")
    @JvmField val UNSIGNED_BYTE = kind(13, "Edm.Byte")
    @JvmField val UNSIGNED_SHORT = kind(14, "Edm.UInt16")
    @JvmField val GUID = kind(17, "Edm.Guid")
    @JvmField val LOCAL_DATE = kind(18, "Edm.Date")
    @JvmField val TIME_OF_DAY = kind(19, "Edm.TimeOfDay")
    @JvmField val LOCAL_DATE_TIME = kind(20, "Edm.DateTime")
    @JvmField val DATETIMEOFFSET = kind(21, "Edm.DateTimeOffset")
    @JvmField val DURATION = kind(22, "Edm.Duration")
    @JvmField val YEAR_MONTH_DURATION = kind(23, "Edm.YearMonthDuration")
    @JvmField val GEOGRAPHY_POINT = kind(24, "Edm.GeographyPoint")
    @JvmField val GEOGRAPHY_LINE_STRING = kind(25, "Edm.GeographyLineString")
    @JvmField val GEOGRAPHY_POLYGON = kind(26, "Edm.GeographyPolygon")
    @JvmField val GEOGRAPHY_MULTI_POINT = kind(27, "Edm.GeographyMultiPoint")
    @JvmField val POINT = GEOGRAPHY_POINT
    @JvmField val LINE_STRING = GEOGRAPHY_LINE_STRING
    @JvmField val POLYGON = GEOGRAPHY_POLYGON
    @JvmField val MULTI_POINT = GEOGRAPHY_MULTI_POINT
    @JvmField val GEOMETRY_POINT = kind(32, "Edm.GeometryPoint")
    @JvmField val GEOMETRY_COLLECTION = kind(38, "Edm.GeometryCollection")

    /** The type of a raw (unparsed) value: a string. */
    @JvmField val RAW_VALUE_TYPE = STRING
}
