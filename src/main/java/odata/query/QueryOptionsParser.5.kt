package odata.query

import com.google.android.gms.internal.mlkit_common.n_2
import com.google.android.gms.internal.mlkit_vision_common.B4_2
import com.google.android.gms.internal.mlkit_vision_common.C4_2
import com.google.android.gms.internal.mlkit_vision_common.L4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.A_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.B_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.C_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.D_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.E_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.F_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.H_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.Q4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.X_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.o_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.t_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.u_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.y4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.z_2
import com.google.mlkit.common.sdkinternal.b_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.a_2
import com.sap.cloud.mobile.foundation.common.c_2
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.FormatException
import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.functions.QueryFunctionLookup
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.ubyte.UnsignedBytes
import odata.ushort.UnsignedShorts
import java.math.BigDecimal

/**
 * Parses a token range into a data value, a path or a query expression tree. The token list is not
 * copied, and a substringof call reorders its parsed arguments in place.
 */
class QueryOptionsParser {

	lateinit var dataContext: DataContext

	/**
	 * Lookup table for the first segment of a path. It must be set before any path literal is
	 * parsed, because path parsing dereferences it with !!.
	 */
	var options: ComplexValue? = null

	var nested = false

	/**
	 * Expected type for a JSON literal in the URL. When it is null, only a JSON array can have its
	 * element type guessed.
	 */
	var context3: EdmTypeDescriptor? = null

	/**
	 * Parses tokens[first, limit) and returns null for the literal null. Any range that does not
	 * form a literal, path, function call or operator expression throws.
	 */
	fun parseValue(tokens: QueryTokenList, first: Int, limit: Int): DataValue? {
		val ntokens = tokens.size
		// limit may exceed the list size, so the range is clamped to the tokens that exist.
		val end = if (ntokens < limit) ntokens else limit
		val ctx = getContext()
		val doctype = ctx.documentSize
		val size = end - first
		// An empty range reports the tokens before it so the message shows where the expression
		// stops.
		if (size == 0) {
			val text = tokens.subList(0, first).join(" ")
			throw a_2.e(text.length + 32, "Missing query expression after: ", text)
		}
		val token0 = tokens[first]

		if (size == 1) {
			if (token0.equalsExact("null")) {
				return null
			}
			if (token0.equalsExact("true")) {
				return C4_2.a(true)
			}
			if (token0.equalsExact("false")) {
				return C4_2.a(false)
			}
			// A bare number takes the narrowest type that fits its text. "1e3" becomes a double,
			// "1.5" a decimal, "100" the L4_2 type, "300" the X_2 type, "70000" an int,
			// "3000000000" a long, and anything beyond long range a decimal.
			if (token0.isBinary()) {
				val lstr = StringUtils.toLowerCase(token0.text)
				// The double conversion runs first, so text that is not a number at all fails here
				// even when it is later parsed as a decimal.
				val dnum = try {
					token0.text.toDouble()
				} catch (e: Exception) {
					null
				} ?: run {
					val error: ExceptionBase = FormatException()
					error.b = "double"
					throw error
				}
				// The exponent check comes before the '.' check, so "1.5e2" becomes a double, not
				// a decimal.
				if (StringUtils.indexOf(lstr, "e") != -1) {
					return u_2.a(dnum)
				}
				if (StringUtils.indexOf(lstr, ".") != -1) {
					return t_2.a(StringUtils.toDecimal(lstr))
				}
				val byteCandidate = StringUtils.toIntOrNull(lstr)
				val asByte = if (byteCandidate != null && byteCandidate >= -128 && byteCandidate <= 127) byteCandidate.toByte() else null
				if (asByte != null) {
					return L4_2.a(dnum.toInt().toByte())
				}
				val shortCandidate = StringUtils.toIntOrNull(lstr)
				val asShort = if (shortCandidate != null && shortCandidate >= -32768 && shortCandidate <= 32767) shortCandidate.toShort() else null
				if (asShort != null) {
					return X_2.a(dnum.toInt().toShort())
				}
				if (StringUtils.toIntOrNull(lstr) != null) {
					return E_2.a(dnum.toInt())
				}
				if (StringUtils.toLongOrNull(lstr) != null) {
					val lnum = StringUtils.toLongOrNull(lstr) ?: run {
						val error: ExceptionBase = FormatException()
						error.b = "long"
						throw error
					}
					return H_2.a(lnum)
				}
				return t_2.a(StringUtils.toDecimal(lstr))
			}
			if (token0.kind == 4) {
				return T3_2.a(token0.text)
			}
			if (!token0.isDecimal() && !token0.isString()) {
				if (token0.kind == 7) {
					return D_2.b(token0.text)
				}
				if (token0.kind != 8) {
					val quoted = StringUtils.toQuotedString(token0)
					throw a_2.e(24 + (quoted?.length ?: 4), "Unexpected value token: ", quoted)
				}
				val literal = token0.text
				try {
					val jsonContext = getContext()
					val json = StringUtils.decodeText(literal)
					var expected = context3
					// Without an expected type, guess the element type of a JSON array from its first character
					if (expected == null && StringUtils.startsWith(json, "[") && StringUtils.endsWith(json, "]")) {
						// "[]" needs no element type, so it returns empty arguments before the
						// guess.
						if (json.length == 2) {
							return CallArguments.EMPTY
						}
						// The first character after '[' picks the type: 't' or 'f' means boolean,
						// '-' or a digit means number, and '"' or 'n' means string. Any other
						// character, such as a space or '{', leaves the type unknown and causes
						// the error below.
						val ch = json[1]
						if (ch != 't' && ch != 'f') {
							if (ch != '-' && (ch < '0' || ch > '9')) {
								if (ch == '"' || ch == 'n') {
									expected = o_2.b(BasicTypes.stringType)
								}
							} else {
								expected = o_2.b(BasicTypes.numberType)
							}
						} else {
							expected = o_2.b(BasicTypes.booleanType)
						}
					}
					if (expected == null) {
						throw l_2.c("Cannot parse JSON in URL without knowing the expected type!")
					}
					val element = y4_2.a(json)
					return G4_2.z(element, expected, jsonContext)
				} catch (e: Exception) {
					throw l_2.b(e)
				}
			}
			// NaN and INF are matched exactly and are case-sensitive. Any other single token is
			// resolved as a '/'-separated property path.
			val bvalue = token0.text
			if (bvalue.length == 3 && bvalue.compareTo("NaN") == 0) {
				return u_2.a(Double.NaN)
			}
			if (bvalue.length == 3 && bvalue.compareTo("INF") == 0) {
				return u_2.a(Double.POSITIVE_INFINITY)
			}
			// A path needs an entity type to resolve against, so EntitySet.ANY cannot evaluate
			// one.
			val entityset = getContext().getScope().getEntitySet()
			if (entityset === EntitySet.ANY) {
				val pathText = token0.text
				var capacity = pathText?.length ?: 4
				capacity += 56
				val buffer = ByteCharBuffer(capacity, 1)
				buffer.append("There is no entity set context for evaluation of path '")
				buffer.append(pathText)
				buffer.append("'")
				throw l_2.c(buffer.toString())
			}
			val entity = entityset.getEntityType()
			val parts = S3.b(bvalue, "/")
			val count4 = parts.size
			var path: DataPath? = null
			for (j4 in 0 until count4) {
				val part = parts.get(j4)
				if (path == null) {
					// The first segment is looked up in options, then in the entity's properties.
					// On an open entity type an unknown name becomes a dynamic path. Otherwise it
					// is an error.
					val value2 = options!!.get(part)
					if (value2 != null) {
						if (value2 !is DataPath) {
							throw StringUtils.castError(value2, "com.sap.cloud.mobile.kotlin.odata.DataPath")
						}
						path = value2
					} else {
						val property = entity.propertyMap.get(part)
						if (property != null) {
							path = DataPath()
							path.property = property
						} else {
							if (!entity.isOpen) {
								val typeName = entity.name
								val tokenText = token0.text
								var count3 = typeName?.length ?: 4
								count3 += 47
								val buffer = a_2.h("Entity type '", count3 + (tokenText?.length ?: 4) + 1, typeName, "' does not have a property named '", tokenText)
								buffer.append("'")
								throw l_2.c(buffer.toString())
							}
							path = DataPath()
							path.name = part
						}
					}
				} else {
					// A later segment resolves against the cast type when there is one. If not, it
					// resolves against the previous property's structure type or the element type
					// of its collection.
					val castName = path.castName
					val property = path.property
					var complex: StructureType? = if (castName != null) path.castType else null
					if (complex == null) {
						if (property != null) {
							val propertyType = property.type
							if (propertyType is StructureType) {
								complex = propertyType
							} else if (propertyType.isCollectionType() && property.type.getElementType() is StructureType) {
								// Navigating through a collection of structures is allowed only
								// when documentSize is below 400. At 400 or above it throws unless
								// flag 0x2000000 is set, and with the flag the segment is appended
								// by name, untyped.
								if (ctx.documentSize < 400) {
									val elementType = property.type.getElementType()
									if (elementType !is StructureType) {
										throw StringUtils.castError(elementType, "com.sap.cloud.mobile.kotlin.odata.StructureType")
									}
									complex = elementType
								} else {
									if ((ctx.flags and 0x2000000) == 0) {
										val propertyName = property.getQualifiedName()
										val buffer = a_2.h("Cannot navigate from collection-valued ", propertyName.length + 43 + (part?.length ?: 4) + 1, propertyName, " to ", part)
										buffer.append(".")
										throw l_2.c(buffer.toString())
									}
									complex = null
								}
							} else {
								complex = null
							}
						} else {
							complex = null
						}
					}
					if (complex != null) {
						val property2 = complex.propertyMap.get(part)
						if (property2 != null) {
							path = path.appendProperty(property2)
							continue
						}
						if (!complex.isOpen) {
							val typeName = entity.name
							val tokenText = token0.text
							var count3 = typeName?.length ?: 4
							count3 += 40
							val buffer = a_2.h("Type '", count3 + (tokenText?.length ?: 4) + 1, typeName, "' does not have a property named '", tokenText)
							buffer.append("'")
							throw l_2.c(buffer.toString())
						}
					}
					// The segment is appended by name when there is no structure type, or when
					// that type is open and lacks the property.
					path = path.appendName(part)
				}
			}
			return path
		}
		// A number followed by one suffix token is a typed literal. The suffix is
		// case-insensitive: f is float, d is double, l is long and m is decimal.
		if (first + 2 == end && token0.isBinary() && tokens[first + 1].isString()) {
			val bnum = token0.text
			val type = tokens[first + 1]
			if (type.equalsExact("f") || type.equalsExact("F")) {
				val fnum = try {
					bnum.toFloat()
				} catch (e: Exception) {
					null
				} ?: throw l_2.a(bnum, "float")
				return z_2.a(fnum)
			}
			if (type.equalsExact("d") || type.equalsExact("D")) {
				val value = try {
					bnum.toDouble()
				} catch (e: Exception) {
					null
				} ?: throw l_2.a(bnum, "double")
				return u_2.a(value)
			}
			if (type.equalsExact("l") || type.equalsExact("L")) {
				val lnum = StringUtils.toLongOrNull(bnum) ?: throw l_2.a(bnum, "long")
				return H_2.a(lnum)
			}
			if (type.equalsExact("m") || type.equalsExact("M")) {
				var dnum: BigDecimal? = null
				if (StringUtils.isDecimal(bnum, true)) {
					dnum = BigDecimal(bnum)
				}
				dnum ?: throw l_2.a(bnum, "decimal")
				return t_2.a(dnum)
			}
		}
		// A prefix name followed by a kind-4 token is a type-qualified literal. Which prefixes are
		// accepted depends on documentSize, and no group matches between 301 and 399.
		if (first + 2 == end && token0.isString() && tokens[first + 1].kind == 4) {
			val bvalue = tokens[first + 1].text
			val vtype = token0
			// Here X means base16 binary, while "binary" in the group below means base64.
			if (doctype <= 300) {
				if (vtype.equalsExact("X")) {
					val bytes = StringUtils.fromBase16(bvalue) ?: throw l_2.a(bvalue, "base16Binary")
					return B4_2.a(bytes)
				}
				if (vtype.equalsExact("date")) {
					return b_2.E(bvalue) ?: throw l_2.a(bvalue, "LocalDate")
				}
				if (vtype.equalsExact("timeofday")) {
					return com.sap.cloud.mobile.foundation.common.j.l(bvalue) ?: throw l_2.a(bvalue, "LocalTime")
				}
				if (vtype.equalsExact("datetime")) {
					return c_2.p(bvalue) ?: throw l_2.a(bvalue, "LocalDateTime")
				}
				if (vtype.equalsExact("datetimeoffset")) {
					return C_2.e(bvalue) ?: throw l_2.a(bvalue, "GlobalDateTime")
				}
				if (vtype.equalsExact("time")) {
					val duration = Q4_2.a(bvalue)
					if (duration != null) {
						val time = duration.asLocalTime()
						if (time != null) {
							return time
						}
					}
					throw l_2.a(bvalue, "LocalTime(xs:duration)")
				}
				if (vtype.equalsExact("guid")) {
					return D_2.b(bvalue) ?: throw l_2.a(bvalue, "GuidValue")
				}
			}
			if (doctype >= 400) {
				if (vtype.equalsExact("binary")) {
					val bytes = StringUtils.fromBase64(bvalue) ?: throw l_2.a(bvalue, "base64Binary")
					return B4_2.a(bytes)
				}
				if (vtype.equalsExact("duration")) {
					return n_2.z(bvalue) ?: throw l_2.a(bvalue, "DayTimeDuration")
				}
			}
			// geography and geometry are accepted at any documentSize.
			if (vtype.equalsExact("geography")) {
				try {
					return A_2.a(bvalue, true)
				} catch (e: Exception) {
					throw l_2.b(e)
				}

			}
			if (vtype.equalsExact("geometry")) {
				try {
					return B_2.a(bvalue, true)
				} catch (e: Exception) {
					throw l_2.b(e)
				}

			}
			// Any other prefix must name a schema symbol. Only an enum type can qualify a literal,
			// and its member must exist.
			val type = getContext().findSymbol(token0.text)
			if (type != null) {
				if (type is EnumType) {
					val member = type.resolveLiteral(bvalue)
					if (member != null) {
						return member
					}
					val enumName = type.qualifiedName
					val buffer = a_2.h("No member with name '", bvalue.length + 47 + (enumName?.length ?: 4) + 2, bvalue, "' was found in enum type '", enumName)
					buffer.append("'.")
					val message = buffer.toString()
					val error: ExceptionBase = UndefinedException()
					error.b = message
					throw error
				}
				val typeName = type.getIdentifier()
				var capacity = typeName?.length ?: 4
				capacity += 48
				val buffer = a_2.h("Data type '", capacity + (bvalue?.length ?: 4) + 1, typeName, "' cannot be used to qualify literal '", bvalue)
				buffer.append("'")
				throw l_2.c(buffer.toString())
			}
			val typeText = token0.text
			var capacity = typeText?.length ?: 4
			capacity += 51
			val buffer = a_2.h("Unknown type '", capacity + (bvalue?.length ?: 4) + 1, typeText, "' cannot be used to qualify literal '", bvalue)
			buffer.append("'")
			throw l_2.c(buffer.toString())
		}
		if (token0.isSymbol('(')) {
			// The outer parentheses are stripped only when the '(' at first closes on the last
			// token. "(a) and (b)" is not stripped here.
			if (findClosingParen(tokens, first, end) + 1 == end) {
				return parseValue(tokens, first + 1, end - 1)
			}
		}
		// Date, date-time and time literals arrive as separate number and separator tokens
		if (token0.isBinary()) {
			// Token counts decide the form. Five tokens make a date, ten a local date-time, eleven
			// one ending in Z, and fourteen one with a ±hh:mm offset. A number followed by ':'
			// starts a time of day.
			if (first + 4 < end && tokens[first + 1].isSymbol('-') && tokens[first + 2].isBinary() && tokens[first + 3].isSymbol('-') && tokens[first + 4].isBinary()) {
				if (first + 9 < end && tokens[first + 5].isString()) {
					val dsuffix = tokens[first + 5].text
					if (dsuffix.startsWith("T")) {
						if (tokens[first + 6].isSymbol(':') && tokens[first + 7].isBinary() && tokens[first + 8].isSymbol(':') && tokens[first + 9].isBinary()) {
							if (first + 13 < end && (tokens[first + 10].isSymbol('+') || tokens[first + 10].isSymbol('-')) && tokens[first + 11].isBinary() && tokens[first + 12].isSymbol(':') && tokens[first + 13].isBinary() && first + 14 == end) {
								val str = tokens.subList(first, end).join("")
								return C_2.e(str) ?: throw l_2.a(str, "GlobalDateTime")
							}
							if (first + 11 == end && tokens[first + 10].equalsExact("Z")) {
								val str = tokens.subList(first, end).join("")
								return C_2.e(str) ?: throw l_2.a(str, "GlobalDateTime")
							}
							if (first + 10 == end) {
								val str = tokens.subList(first, end).join("")
								return c_2.p(str) ?: throw l_2.a(str, "LocalDateTime")
							}
						}
					}
				}
				if (first + 5 == end) {
					val str2 = tokens.subList(first, end).join("")
					return b_2.E(str2) ?: throw l_2.a(str2, "LocalDate")
				}
			} else if (first + 4 < end && tokens[first + 1].isSymbol(':') && tokens[first + 2].isBinary() && tokens[first + 3].isSymbol(':') && tokens[first + 4].isBinary()) {
				val str2 = tokens.subList(first, end).join("")
				return com.sap.cloud.mobile.foundation.common.j.l(str2) ?: throw l_2.a(str2, "LocalTime")
			}
		}
		// Find the top-level operator with the highest priority value; the expression is split there
		var binaryIndex = -1
		// The first pass examines tokens[first] itself, and later passes advance j2 by one. Tokens
		// inside parentheses are skipped by tracking nparen.
		var binaryOp: QueryOperator? = null
		var j2 = first
		var i: Int
		var nparen = 0
		i = 1
		while (true) {
			if (i != 0) {
				i = 0
			} else {
				j2++
			}
			if (j2 >= end) {
				break
			}
			val token = tokens[j2]
			if (token.isSymbol('(')) {
				nparen++
			} else if (token.isSymbol(')')) {
				--nparen
			} else if (nparen <= 0) {
				// An operator name counts as binary only when it has an isGuid token on each side
				// and at least one token beyond each of those, so both operands are non-empty.
				var unary = token.isSymbol('-')
				if (!unary && token.isString()) {
					val lvalue = token.text.lowercase()
					unary = lvalue.length == 3 && lvalue.compareTo("not") == 0
				}
				if (unary) {
					// Unary operators count only at the start of the expression
					if (j2 == first && !(j2 + 1 >= end || tokens[j2 + 1].isGuid() && j2 + 2 >= end)) {
						val found = QueryOperator.byName.lookup(token.text.lowercase())
						val op: QueryOperator?
						if (found != null) {
							if (found !is QueryOperator) {
								throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
							}
							op = found
						} else {
							op = null
						}
						// Using >= means the rightmost operator wins among equal priorities. The
						// split is therefore left-associative: "a sub b sub c" parses as (a sub b)
						// sub c.
						if (op != null && (binaryOp == null || op.priority >= binaryOp.priority)) {
							binaryIndex = j2
							binaryOp = op
						}
					}
				} else if (token.isString() && j2 - 2 >= first && tokens[j2 - 1].isGuid() && j2 + 2 < end && tokens[j2 + 1].isGuid()) {
					val found = QueryOperator.byName.lookup(token.text.lowercase())
					val op: QueryOperator?
					if (found != null) {
						if (found !is QueryOperator) {
							throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryOperator")
						}
						op = found
					} else {
						op = null
					}
					if (op != null && (binaryOp == null || op.priority >= binaryOp.priority)) {
						binaryIndex = j2
						binaryOp = op
					}
				}
			}
		}
		// With no operator found, the range can still be a function call or lambda. It qualifies
		// only when '(' follows the name and the range ends with ')'.
		if (binaryOp == null) {
			if (token0.isString() && first + 1 < end && tokens[first + 1].isSymbol('(') && tokens[end - 1].isSymbol(')')) {
				val fnName = token0.getValue()
				if (fnName.length == 11 && fnName.compareTo("substringof") == 0) {
					val found = QueryFunction.byCode.list.get(1)
					if (found !is QueryFunction) {
						throw StringUtils.castError(found, "com.sap.cloud.mobile.kotlin.odata.QueryFunction")
					}
					val sub: QueryFunction? = found
					if (sub != null) {
						val q = parseArguments(tokens, first + 1, end - 1)
						val values = q.list
						if (!values.isModifiable) {
							throw ImmutableException()
						}
						// substringof takes its arguments in reverse order
						var list = values.items.size
						// The swap walks from both ends toward the middle. [a, b] becomes [b, a],
						// and with three arguments the middle one stays put.
						val half = list / 2
						var j = 0
						var k = 1
						while (true) {
							if (k != 0) {
								k = 0
							} else {
								j++
							}
							if (j >= half) {
								return QueryFunctionCallExpression(sub, q)
							}
							--list
							val t = values.get(j)
							values.set(j, values.get(list))
							values.set(list, t)
						}
					}
					val codeText = 1.toString()
					val message = a_2.p(29 + (codeText?.length ?: 4), "Unknown query function code: ", codeText)
					val error: ExceptionBase = UndefinedException()
					error.b = message
					throw error
				}
				// Function names are matched in lower case.
				val fn = QueryFunctionLookup.forName(token0.getValue().lowercase())
				return QueryFunctionCallExpression(fn, parseArguments(tokens, first + 1, end - 1))
			}
			if (token0.isDecimal() && first + 1 < end && tokens[first + 1].isSymbol('(') && tokens[end - 1].isSymbol(')')) {
				val name = token0.getValue()
				// A lambda is recognised only by a decimal-kind token whose text ends in "/any" or
				// "/all".
				if (StringUtils.endsWith(name, "/any") || StringUtils.endsWith(name, "/all")) {
					return parseLambda(tokens.subList(first, end))
				}
			}
			val text = formatTokens(tokens.subList(first, end))
			throw a_2.e(text.length + 26, "Unsupported value tokens: ", text)
		}
		// A unary operator's operand starts after one optional isGuid token.
		if (binaryOp.arity == 1) {
			var beforeAfter = binaryIndex + 1
			if (beforeAfter >= end) {
				StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:943:17")
			}
			if (tokens[beforeAfter].isGuid()) {
				beforeAfter = binaryIndex + 2
				if (beforeAfter >= end) {
					StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:947:21")
				}
			}
			// 2147483648 does not fit in an int, so "-2147483648" is matched by its text and never
			// parsed positive. The same applies to the long minimum with an l/L suffix below.
			if (beforeAfter + 1 == end) {
				val digits = tokens[beforeAfter]
				if (digits.kind == 2) {
					val value = digits.getValue()
					if (value.length == 10 && value.compareTo("2147483648") == 0) {
						return E_2.a(Int.MIN_VALUE)
					}
				}
			}
			if (beforeAfter + 2 == end) {
				val digits = tokens[beforeAfter]
				val suffix = tokens[beforeAfter + 1]
				if ((suffix.equalsExact("l") || suffix.equalsExact("L")) && digits.kind == 2) {
					val value = digits.getValue()
					if (value.length == 19 && value.compareTo("9223372036854775808") == 0) {
						return H_2.b(Long.MIN_VALUE)
					}
				}
			}
			val operand = parseValue(tokens, beforeAfter, end)
			// Operator kind 10 applied to a numeric literal is folded into a constant instead of
			// producing an operator call.
			if (binaryOp.kind == 10 && operand != null && operand.getType().isNumeric()) {
				val type = operand.getType()
				return when (type.getKind()) {
					// The L4_2 and X_2 kinds are negated into int values, so "-100" yields an E_2,
					// not an L4_2.
					5 -> {
						E_2.a(-L4_2.b(operand))
					}

					6 -> {
						E_2.a(-X_2.b(operand))
					}

					7 -> {
						E_2.a(-E_2.d(operand))
					}

					8 -> {
						H_2.a(-H_2.d(operand))
					}

					9 -> {
						F_2.a(F_2.b(operand).negate())
					}

					10 -> {
						t_2.a(t_2.d(operand).negate())
					}

					11 -> {
						z_2.a(-z_2.b(operand))
					}

					12 -> {
						u_2.a(-u_2.b(operand))
					}

					13 -> {
						// Unsigned values are negated as ints, so the stored value can be
						// negative.
						val num = -UnsignedBytes.toInt(operand)
						val result = UnsignedByteValue()
						result.value = num
						result
					}

					14 -> {
						val num = -UnsignedShorts.toInt(operand)
						val result = UnsignedShortValue()
						result.value = num
						result
					}

					else -> {
						val quoted = StringUtils.toQuotedString(type)
						throw a_2.e(14 + (quoted?.length ?: 4), "Cannot negate ", quoted)
					}
				}
			}
			val q = CallArguments()
			q.add(operand)
			return QueryOperatorCall(binaryOp, q)
		}
		// These conditions restate what the operator scan required of binaryIndex.
		if (binaryIndex - 2 < first) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:991:17")
		}
		if (!tokens[binaryIndex - 1].isGuid()) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:992:17")
		}
		if (!tokens[binaryIndex + 1].isGuid()) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:993:17")
		}
		if (binaryIndex + 2 >= end) {
			StringUtils.failAssertion("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/query/QueryParser.xs:994:17")
		}
		// The left operand ends before the isGuid token that precedes the operator, and the right
		// operand starts after the one that follows it.
		val operand2 = parseValue(tokens, first, binaryIndex - 1)
		// Operator 20 takes a bare name as its right-hand side
		if (binaryOp.kind == 20 && operand2 != null && binaryIndex + 3 == end && tokens[binaryIndex + 2].isString()) {
			val typeName = tokens[binaryIndex + 2].getValue()
			val symbol = SymbolValue()
			symbol.name = typeName
			val q = CallArguments()
			q.push(operand2)
			q.push(symbol)
			return QueryOperatorCall(binaryOp, q)
		}
		// For every other operator, the right side is parsed as a full expression.
		val operand = parseValue(tokens, binaryIndex + 2, end)
		val q = CallArguments()
		q.add(operand2)
		q.add(operand)
		return QueryOperatorCall(binaryOp, q)
	}
}
