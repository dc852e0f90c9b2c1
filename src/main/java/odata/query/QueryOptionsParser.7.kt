package odata.query

import app.support.AppServices
import com.google.android.gms.internal.mlkit_vision_document_scanner.V_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.l_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.kotlin.odata.SortOrder
import odata.support.ByteCharBuffer
import odata.support.StringUtils

/**
 * Parses query option tokens into a DataQuery, removing each recognised option from the token
 * list.
 */
public class QueryOptionsParser {

	companion object {
		val primaryNames: StringSet
		val secondaryNames: StringSet
	}

	val dataContext: DataContext
	var wildcardPaths: QueryTokenListList
	var valueType: EdmType? = null
	var isNested = false
	var complexValue: ComplexValue
	var forwardPaths = false

	/**
	 * Applies the query options in [parts] ($format, $select, $expand, $filter, $search, $orderby,
	 * $apply, the count and paging options, function parameters and annotations) to [dataQuery].
	 */
	public fun applyQueryOptions(dataQuery: DataQuery, parts: QueryTokenList) {
		// A value of 400 or more selects the version-4 option names and behaviour throughout.
		val version4 = getContext().documentSize >= 400
		val toutput = extractParameter("format", "\$format", parts)
		val tselect = extractParameter("select", "\$select", parts)
		var texpand = extractParameter("expand", "\$expand", parts)
		val tfilter = extractParameter("filter", "\$filter", parts)
		val tsearch = extractParameter("search", "\$search", parts)
		val torder = extractParameter("orderby", "\$orderby", parts)
		val tcount = extractParameter(if (version4) "count" else "inlinecount", if (version4) "\$count" else "\$inlinecount", parts)
		val tpagesize = extractParameter("pagesize", "\$pagesize", parts)
		val tdelta = extractParameter("deltatoken", "\$deltatoken", parts)
		// "!deltatoken" is only looked up when no $deltatoken was given.
		val tdeltaparam = tdelta ?: extractParameter("!deltatoken", null, parts)
		val tskipToken = extractParameter("skiptoken", "\$skiptoken", parts)
		val tskip = extractParameter("skip", "\$skip", parts)
		val ttop = extractParameter("top", "\$top", parts)
		val tapply = extractParameter("apply", "\$apply", parts)

		if (toutput != null) {
			val format = StringUtils.toLowerCase(toutput.join(""))
			if (StringUtils.contains(format, "application/") && (StringUtils.contains(format, ";odata.metadata=full") || StringUtils.contains(format, ";metadata=full"))) getContext().flags = getContext().flags or 32
			if (StringUtils.contains(format, "ieee754compatible=true")) getContext().flags = getContext().flags or 16384
			// The flags above are already set even when this check throws.
			if (!(StringUtils.contains(format, "atom") || StringUtils.contains(format, "json") || StringUtils.contains(format, "html"))) {
				val text = toutput.join(" ")
				// The first argument is the prefix length plus the text: 27 characters for
				// "Unsupported result format: ". The other query exceptions follow the same rule,
				// for example 24 for "Invalid $select tokens: ".
				throw MetadataUtils.queryException(text.length + 27, "Unsupported result format: ", text)
			}
		}

		// Push the entity set of the query onto the context stack.
		getContext().pushEntitySet(dataQuery.entitySetOrNull() ?: EntitySet.NONE)

		// For a single-segment navigation path, continue from the navigation target.
		dataQuery.resourcePath?.let { p ->
			val k = p.property
			// Only a navigation property without a parent is followed. The stack is replaced by
			// its target set, so later options resolve against the target.
			if (k != null && p.parent == null && k.isNavigation()) {
				val predecessorSet = getContext().peekEntry().entitySet().navigate(k.target)
				getContext().clearStack()
				getContext().pushEntitySet(predecessorSet)
			}
		}

		// Evaluate $select
		if (tselect != null) {
			val version4 = getContext().documentSize >= 400
			val select = SelectItemCollection(4)
			val sitems = V_2.a(tselect, ",")
			// An empty list or an empty item between commas, as in "a,,b", makes the whole $select
			// invalid.
			var supported = sitems.length() != 0
			if (supported) {
				sitems.normalize(TokenKind.DEFAULT)
				loop@ for (i in 0 until sitems.length()) {
					val tsitem = sitems.listAt(i)
					val tsitemLen = tsitem.length()
					if (tsitemLen == 0) {
						supported = false
						break@loop
					}
					if (tsitemLen == 1) {
						val t0 = tsitem.tokenAt(0)
						if (t0.isChar('*')) {
							dataQuery.selectAll = true
							continue@loop
						}
						else if (!version4 && t0.isPath() && StringUtils.endsWith(t0.text, "/*")) {
							var allselpaths = wildcardPaths
							if (allselpaths.isEmpty()) {
								allselpaths = QueryTokenListList(4)
								wildcardPaths = allselpaths
							}
							t0.text = StringUtils.slice(0, -2, t0.text)
							allselpaths.list.add(tsitem)
							continue@loop
						}
					}
					val expr = parseExpression(tsitem)
					// Only entity paths can be selected; any other expression rejects the whole
					// option.
					if (expr is EntityPath) {
						val item = SelectItem()
						item.path = expr
						select.add(item)
					}
					else {
						supported = false
						break@loop
					}
				}
			}
			if (!supported) {
				val text = tselect.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Invalid \$select tokens: ", text)
			} else {
				dataQuery.selectItems = select
			}
		}

		// Wildcard select paths require an expand even without $expand
		if (texpand == null && !wildcardPaths.isEmpty()) {
			// An empty token list makes the $expand block run, so that the wildcard paths become
			// expand items.
			texpand = QueryTokenList.EMPTY
		}

		// Evaluate $expand
		if (texpand != null) {
			val expandContext = getContext()
			val version4 = expandContext.documentSize >= 400
			val expand = ExpandItemList(4)
			val expanded = ExpandItemList(4)

			val eitems = V_2.a(texpand, ",")
			if (!wildcardPaths.isEmpty()) {
				if (eitems.length() == 1) {
					// A single empty item is dropped before the wildcard paths are appended.
					val lastPathItem = eitems.list.first()
					if (lastPathItem !is QueryTokenList) {
						throw StringUtils.castException(lastPathItem, "com.sap.cloud.mobile.kotlin.odata.QueryTokenList")
					}
					if (lastPathItem.isEmpty()) {
						eitems.clear()
					}
				}
				eitems.list.addAll(wildcardPaths.list)
			}

			val expandpathstrings = StringSet()
			// Next step is to remove duplicates. Ensure that we preserve the token sequences!
			val allItems = eitems.list
			val start = allItems.startIndex(0)
			val end = allItems.endIndex(Int.MAX_VALUE)
			val expeditems = QueryTokenListList(end - start)
			expeditems.list.addRange(allItems, start, end)
			val expeditems1 = QueryTokenListList(eitems.length())
			for (i in 0 until expeditems.length()) {
				val eitem = expeditems.listAt(i)
				// Items are compared by the string form of their token list, so "A,B,A" keeps
				// "A,B" in first-seen order.
				val sortkey = eitem.list.toString()
				if (!expandpathstrings.contains(sortkey)) {
					expeditems1.list.add(eitem)
					expandpathstrings.add(sortkey)
				}
			}

			// Add the parent path of every path whose parent is not expanded yet
			if (!version4) {
				// Adds the parent of every single-token path, repeating until a pass adds nothing.
				// Parents appended in one pass are checked in the next, so "A/B/C" brings in "A/B"
				// and then "A". Items with sub-options have more than one token and are never
				// extended.
				do {
					var extended = false
					val count = expeditems1.length()
					eitemsloop@ for (i in 0 until count) {
						val expeditem2 = expeditems1.listAt(i)
						if (expeditem2.length() == 1) {
							val expt0 = expeditem2.list.last()
							if (expt0 !is QueryToken) {
								throw StringUtils.castException(expt0, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
							}
							if (expt0.isPath()) {
								val p = expt0.text.lastIndexOf('/')
								if (p != -1) {
									val expt0cok = StringUtils.slice(0, p, expt0.text)
									for (j in 0 until expeditems1.length()) {
										val expeditem3 = expeditems1.listAt(j)
										if (expeditem3 !== expeditem2 && expeditem3.length() == 1) {
											val expt3 = expeditem3.list.last()
											if (expt3 !is QueryToken) {
												throw StringUtils.castException(expt3, "com.sap.cloud.mobile.kotlin.odata.QueryToken")
											}
											if (expt3.text == expt0cok) continue@eitemsloop
										}
									}
									val parentItem = QueryTokenList(4)
									parentItem.add(AppServices.newQueryToken(3, expt0cok))
									expeditems1.list.add(parentItem)
									extended = true
								}
							}
						}
					}
				} while (extended)
			}

			var supported = expeditems1.length() != 0
			if (supported) {
				expeditems1.normalize(TokenKind.DEFAULT)
				eitemsloop2@ for (i in 0 until expeditems1.length()) {
					val expeditem4 = expeditems1.listAt(i)
					var expeditem4Len = expeditem4.length()
					if (expeditem4Len == 0) {
						supported = false
						break@eitemsloop2
					}

					var countdepth = false

					if (expeditem4.length() == 1) {
						val expt00 = expeditem4.tokenAt(0)
						// $value expands the stream property of a media entity type and is added
						// to expanded only, so it never takes part in merging.
						if (expt00.isWord("\$value")) {
							val type0 = dataQuery.entitySet().entityType()
							if (!type0.isMedia) throw l_2.c("Cannot expand \$value for non-media entity type.")
							val streamprop = type0.streamProperty().toPath()
							val item = ExpandItem()
							item.path = streamprop
							expanded.add(item)
							continue@eitemsloop2
						}
						// "/$count" is 7 characters, so "Orders/$count" becomes "Orders" and gets
						// a count-only sub query.
						if (StringUtils.endsWith(expt00.text, "/\$count")) {
							expt00.text = StringUtils.slice(0, -7, expt00.text)
							countdepth = true
						}
					}

					var remoteOptionsLeft = -1
					var remoteOptionsRight = -1
					// Sub-options need a "(" that is not the first token and a ")" that is the
					// last token. The path is parsed only from the tokens before the "(".
					for (j in 0 until expeditem4Len) {
						val token2 = expeditem4.tokenAt(j)
						if (token2.isChar('(') && j > 0 && remoteOptionsLeft == -1) {
							remoteOptionsLeft = j
						} else if (token2.isChar(')') && j == expeditem4Len - 1) {
							remoteOptionsRight = j
						}
					}

					val hasremoteOptions = remoteOptionsLeft != -1 && remoteOptionsRight != -1
					if (hasremoteOptions) {
						expeditem4Len = remoteOptionsLeft
					}

					val expitem = parseExpression(expeditem4.slice(0, expeditem4Len))
					if (expitem !is EntityPath) {
						supported = false
						break@eitemsloop2
					}

					val expandItem = ExpandItem()
					expandItem.path = expitem

					// Handle the optional sub query
					if (hasremoteOptions) {
						val options = expeditem4.slice(remoteOptionsLeft + 1, remoteOptionsRight)
						// The nested parser shares this context and forwardPaths. It only accepts
						// a single-segment navigation path, because the target set is reached with
						// one navigate step.
						val remCtx2 = QueryOptionsParser(getContext())
						remCtx2.forwardPaths = forwardPaths
						remCtx2.isNested = true
						val currEntityType = dataQuery.entitySet()
						val pathItem = expandItem.requirePath()
						val navProp = if (pathItem.parent == null) pathItem.property else null
						if (navProp == null) {
							val text = StringUtils.toStringOrNull(expandItem)
							throw MetadataUtils.queryException(55 + (text?.length ?: 4),
									"Expand item does not reference a simple property path: ", text)
						}
						val navSet = currEntityType.navigate(navProp.target)
						val subQuery = DataQuery()
						subQuery.context = expandContext
						subQuery.from(navSet)
						remCtx2.applyQueryOptions(subQuery, options)
						expandItem.query = subQuery
					}

					// Merge levels with same path under the same parent
					var merge = false
					// Merging needs each path's parent and level, so it must run before the loop
					// at the end of this block clears every parent. Only items already in expand
					// can absorb this one. The merged item goes into that item's sub query and is
					// kept out of expanded.
					if (!version4) {
						if (expandItem.requirePath().parent != null) {
							val pathstring = expandItem.requirePath().toString()
							val level = expandItem.requirePath().level()
							val navprop3 = expandItem.requirePath().property
							expandpathsloop@ for (j in 0 until expand.length()) {
								val expnd2 = expand.itemAt(j)
								val level2 = expnd2.requirePath().level()
								val navprop2 = expnd2.requirePath().property
								if (level == level2 + 1 && navprop3 != null && navprop2 != null) {
									val pathstring2 = expnd2.requirePath().toString()
									if (pathstring.startsWith(pathstring2 + "/")) {
										var subQuery = expnd2.query
										if (subQuery == null) {
											subQuery = DataQuery()
											expnd2.query = subQuery
										}
										subQuery.expand(expandItem)
										merge = true
										break@expandpathsloop
									}
								}
							}
						}
					}

					// Every item, merged or not, goes into expand so that deeper levels can still
					// merge into it.
					expand.add(expandItem)

					// Make an entry in the ExpandItemList, but only if the item is not merged!
					if (!merge) {
						expanded.add(expandItem)
					}
					if (countdepth) {
						var expandsubquery = expandItem.query
						if (expandsubquery == null) {
							expandsubquery = DataQuery()
						}
						expandsubquery.countOnly = true
						expandItem.query = expandsubquery
					}
				}

				// After merging, parents are cleared so each path stands relative to the expand
				// item that holds it.
				if (!version4) {
					for (j in 0 until expand.length()) {
						expand.itemAt(j).requirePath().parent = null
					}
				}
			}

			if (!supported) {
				val text = texpand.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Invalid \$expand tokens: ", text)
			}

			// Move selections of nested properties into the sub query of the matching expand item
			if (!version4) {
				// Version-2 selections such as "Orders/Amount" move into the sub query of the
				// expand item whose path matches "Orders". A select item with a parent but no
				// matching expand item is an error. Items without a parent stay at the top level.
				val selectItems = dataQuery.selectItems ?: SelectItemCollection.EMPTY
				val expandtree = SelectItemCollection(selectItems.length())
				for (i3 in 0 until selectItems.length()) {
					val citem2 = selectItems.itemAt(i3)
					val citem2path = citem2.requirePath()
					val parentPath = citem2path.parent
					val property = citem2path.property
					if (parentPath != null && property != null) {
						val entry = findPathNode(parentPath.toString(), "", expanded)
						if (entry == null) {
							val text = StringUtils.toStringOrNull(citem2path)
							throw MetadataUtils.queryException(46 + (text?.length ?: 4),
									"No provided expand item supports select item: ", text)
						}
						val expsubquery = entry.query ?: DataQuery()
						entry.query = expsubquery
						val selectList = expsubquery.selectItems ?: SelectItemCollection(4)
						expsubquery.selectItems = selectList
						selectList.add(SelectItem().apply { this.path = property.toPath() })
					}
					else {
						expandtree.add(citem2)
					}
				}
				dataQuery.selectItems = expandtree
			}

			// Set the expanded items
			dataQuery.expandItems = expanded
		}

		// Evaluate $filter
		if (tfilter != null) {
			dataQuery.filter = toFilterExpression(tfilter)
		}

		// Evaluate $search
		if (tsearch != null) {
			val fterm = parseTokens(tsearch, 0, Int.MAX_VALUE)
			// A search term with no terms leaves the query without a search.
			if ((fterm !is SearchTerm) || !fterm.terms().isEmpty()) {
				dataQuery.search = fterm
				dataQuery.searchText = fterm.toString()
			}
		}

		// Evaluate $orderby
		if (torder != null) {
			val orderby = OrderSpec(4)
			val oitems = V_2.a(torder, ",")
			var supported = oitems.length() != 0
			if (supported) {
				oitemsloop@ for (i in 0 until oitems.length()) {
					val oitem = oitems.listAt(i)
					var oitemend = oitem.length()
					if (oitemend == 0) {
						supported = false
						break@oitemsloop
					}
					var order = SortOrder.ASCENDING
					val t0 = oitem.tokenAt(oitemend - 1)
					// A trailing "asc" or "desc" needs at least three tokens with a space before
					// it. A single token "asc" is therefore rejected, not treated as a property.
					if (t0.isWord("asc")) {
						if (oitemend < 3 || !oitem.tokenAt(oitemend - 2).isSpace()) {
							supported = false
							break@oitemsloop
						}
						oitemend -= 2
					} else if (t0.isWord("desc")) {
						order = SortOrder.DESCENDING
						if (oitemend < 3 || !oitem.tokenAt(oitemend - 2).isSpace()) {
							supported = false
							break@oitemsloop
						}
						oitemend -= 2
					}
					val otoken = parseExpression(oitem.slice(0, oitemend))
					var sortValue: DataMethodCall? = null
					if (otoken == null) {
						supported = false
					} else {
						sortValue = if (otoken is DataMethodCall) otoken else DataMethodCall().apply { this.value = otoken }
					}
					if (supported) {
						val item = SortItem()
						item.value = sortValue!!
						item.order = order
						orderby.list.add(item)
					}
				}
			}
			if (!supported) {
				val text = torder.join(" ")
				throw MetadataUtils.queryException(text.length + 25, "Invalid \$orderby tokens: ", text)
			} else {
				dataQuery.orderBy = orderby
			}
		}

		// Evaluate $apply
		if (tapply != null) {
			// $apply, $filter and $orderby are all parsed before the stack is cleared, so their
			// paths resolve against the pushed entity set.
			dataQuery.applyTransforms = parseTransforms(tapply)
		}

		// Remove the entity set from the context stack
		getContext().clearStack()

		// Evaluate $count
		if (tcount != null) {
			try {
				checkTryParse(tcount.length() == 1)
				val t = tcount.tokenAt(0)
				checkTryParse(t.isName())

				// Version 4 accepts "true" or "false", and earlier versions accept "allpages" or
				// "false". Any failed check becomes the query exception below.
				val count = (version4 && t.text == "true") || (!version4 && t.text == "allpages")
				checkTryParse(count || t.text == "false")

				dataQuery.inlineCount = count
			}
			catch (e: Exception) {
				val text = tcount.join(" ")
				throw MetadataUtils.queryException(text.length + 26, "Unsupported \$count value: ", text)
			}
		}

		// Evaluate $pagesize
		if (tpagesize != null) {
			try {
				checkTryParse(tpagesize.length() == 1)
				val t = tpagesize.tokenAt(0)
				checkTryParse(t.isNumber())

				val pagesize = StringUtils.parseIntOrNull(t.text)
				checkTryParse(pagesize != null)
				dataQuery.pageSize = pagesize!!
			}
			catch (e: Exception) {
				val text = tpagesize.join(" ")
				throw MetadataUtils.queryException(text.length + 29, "Unsupported \$pagesize value: ", text)
			}
		}

		// Evaluate $deltatoken
		if (tdeltaparam != null) {
			tdeltaparam.join("")
		}
		else if (!version4) {
			// Without a delta token parameter, a stale "!deltatoken" custom option is removed
			// before version 4. An emptied option set is dropped entirely.
			val opts = dataQuery.customOptions
			if (opts != null && opts.optionValue("!deltatoken") != null) {
				opts.options.remove("!deltatoken")
				if (opts.count() == 0) {
					dataQuery.customOptions = null
				}
			}
		}

		// Evaluate $skiptoken
		if (tskipToken != null) {
			try {
				tskipToken.join("")
			}
			catch (e: Exception) {
				val text = tskipToken.join(" ")
				throw MetadataUtils.queryException(text.length + 30, "Unsupported \$skiptoken value: ", text)
			}
		}

		// Evaluate $skip
		if (tskip != null) {
			try {
				checkTryParse(tskip.length() == 1)
				val t = tskip.tokenAt(0)
				checkTryParse(t.isNumber())
				// The -1 fallback makes an unparsable number fail the non-negative check.
				val skip = StringUtils.parseIntOrNull(t.text) ?: -1
				checkTryParse(skip >= 0)
				dataQuery.skip = skip
			}
			catch (e: Exception) {
				val text = tskip.join(" ")
				throw MetadataUtils.queryException(text.length + 25, "Unsupported \$skip value: ", text)
			}
		}

		// Evaluate $top
		if (ttop != null) {
			try {
				checkTryParse(ttop.length() == 1)
				val t = ttop.tokenAt(0)
				checkTryParse(t.isNumber())
				val top = StringUtils.parseIntOrNull(t.text) ?: -1
				checkTryParse(top >= 0)
				dataQuery.top = top
			}
			catch (e: Exception) {
				val text = ttop.join(" ")
				throw MetadataUtils.queryException(text.length + 24, "Unsupported \$top value: ", text)
			}
		}

		// Evaluate function import parameters
		val fimethod = dataQuery.functionCall
		// Before version 4, all remaining tokens are "name=value" pairs separated by "&". Only
		// declared parameters are cast and added, and each must be present. Clearing parts
		// afterwards keeps the final leftover check from failing.
		if (fimethod != null && !version4) {
			// Verify the availability and parse the parameters to values
			val methodName = fimethod.function()
			val methodParameters = fimethod.arguments()

			// Parse the arguments string to list of token lists
			val queryTokenArguments = V_2.a(parts, "&")
			val ca = ComplexValue()
			var failed = queryTokenArguments.length() == 0
			if (!failed) {
				for (i in 0 until queryTokenArguments.length()) {
					val tparameter = queryTokenArguments.listAt(i)
					if (tparameter.length() < 3 || !tparameter.tokenAt(0).isName() || !tparameter.tokenAt(1).isChar('=')) {
						failed = true
						break
					}
					ca.put(tparameter.tokenAt(0).text, parseValue(tparameter.slice(2, tparameter.length())))
				}
			}
			if (failed) {
				val name = methodName.name
				val text = parts.join(" ")
				// The 28 is the 27-character prefix plus the "?". A null name counts as 4
				// characters.
				val capacity = text.length + (name?.length ?: 4) + 28
				val buffer = ByteCharBuffer(capacity, 1)
				buffer.append("Unsupported function call: ")
				buffer.append(name)
				buffer.append("?")
				buffer.append(text)
				throw l_2.c(buffer.toString())
			}

			// Every declared parameter must be assigned
			val declaredParameters = methodName.parameters()
			for (i in 0 until declaredParameters.length()) {
				val fiparameter = declaredParameters.parameterAt(i)
				val pname = fiparameter.name
				if (!ca.entries.containsKey(pname)) {
					throw l_2.c(StringUtils.concat("Missing parameter: ", pname, " in ", methodName.name, "?", parts.join(" ")))
				}

				// Now that the value is available, cast it to the declared type
				val pvalue = castToType(ca.valueOf(pname), fiparameter.dataType(), fiparameter.name, "parameter")
				val parameter = Parameter()
				parameter.nullable = fiparameter.nullable
				parameter.name = pname
				parameter.type = fiparameter.dataType()
				parameter.value = pvalue
				methodParameters.add(parameter)
			}

			// Mark the method parameters have been consumed!
			parts.clear()
		}

		// Extract annotation parameters of the form @name=value
		while (true) {
			val offset = if (parts.length() > 0 && parts.tokenAt(0).isChar('&')) 1 else 0
			if (parts.length() + offset < 4) break
			val at = parts.tokenAt(offset)
			val key = parts.tokenAt(offset + 1)
			val valuesep = parts.tokenAt(offset + 2)
			if (!at.isChar('@') || !key.isName() || !valuesep.isChar('=')) {
				break
			}
			// The '@' token is removed so that extractParameter can find "name=value" by the key.
			parts.removeAt(offset)
			val k = key.text
			val annotationValue = extractParameter(k, k, parts)!!
			val av = parseExpression(annotationValue)
			var qa = dataQuery.annotations
			if (qa == null) {
				qa = ComplexValue()
				dataQuery.annotations = qa
			}
			qa.put(k, av)
		}

		// If requested, pass the wildcard select paths on to the query
		if (forwardPaths) {
			dataQuery.addPaths(wildcardPaths)
		}

		// The code above should consume all valid and supported parameters!
		if (parts.length() != 0) {
			val text = parts.join(" ")
			throw MetadataUtils.queryException(text.length + 25, "Unexpected query tokens: ", text)
		}
	}
}
