/*
 * Builds a fixed table of 21 query operators when the class loads, each with a code, name, arity
 * and priority. operators is indexed by code, and the local bag maps each name to its operator.
 * The bag is published as operatorsByCode and the list as operatorsByName. After registration
 * every code from 1 to 21 is checked, so a gap fails the static initializer.
 */
package odata.query;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages;

import odata.support.StringUtils;

public final class OperatorTable {
    public static final DataBag operatorsByCode;
    public static final DataValueSet operatorsByName;
    /**
     * Initialized before the static block, which comes later in text order and fills the slots.
     */
    public static final DataValueSet operators = new DataValueSet(22);
    public int code;
    public String name;
    public int arity;
    public int priority;

    static {
        // Slots 0..21; every code from 1 to 21 must be filled by the registrations below.
        for (int index = 0; index <= 21; index++) {
            // The null placeholders let register set slots by code; slot 0 stays null.
            operators.untypedList.add(null);
        }
        DataBag dataBag = new DataBag(16);
        // Priorities run from 1 for any and all to 9 for or. Operators in one group share a
        // number, such as mul, div, divby and mod at 4.
        register(operators, dataBag, 17, "any", 3, 1);
        register(operators, dataBag, 18, "all", 3, 1);
        register(operators, dataBag, 21, "has", 2, 2);
        register(operators, dataBag, 19, "in", 2, 2);
        register(operators, dataBag, 20, "is", 2, 2);
        register(operators, dataBag, 10, "-", 1, 3);
        register(operators, dataBag, 9, "not", 1, 3);
        register(operators, dataBag, 13, "mul", 2, 4);
        register(operators, dataBag, 14, "div", 2, 4);
        register(operators, dataBag, 15, "divby", 2, 4);
        register(operators, dataBag, 16, "mod", 2, 4);
        register(operators, dataBag, 11, "add", 2, 5);
        register(operators, dataBag, 12, "sub", 2, 5);
        register(operators, dataBag, 5, "lt", 2, 6);
        register(operators, dataBag, 6, "le", 2, 6);
        register(operators, dataBag, 3, "gt", 2, 6);
        register(operators, dataBag, 4, "ge", 2, 6);
        register(operators, dataBag, 1, "eq", 2, 7);
        register(operators, dataBag, 2, "ne", 2, 7);
        register(operators, dataBag, 7, "and", 2, 8);
        register(operators, dataBag, 8, "or", 2, 9);
        for (int operatorCode = 1; operatorCode <= 21; operatorCode++) {
            if (operators.untypedList.get(operatorCode) == null) {
                StringUtils.fail("code = ".concat(String.valueOf(operatorCode)));
                throw null;
            }
        }
        operatorsByCode = dataBag;
        operatorsByName = operators;
    }

    /**
     * Stores a new operator in its code's slot and under its name in original, lower and upper
     * case. A code may only be registered once.
     */
    private static void register(DataValueSet byCode, DataBag byName, int code, String name, int arity, int priority) {
        OperatorTable operator = new OperatorTable();
        operator.code = code;
        operator.name = name;
        operator.arity = arity;
        operator.priority = priority;
        byName.items.put(operator, name);
        byName.items.put(operator, name.toLowerCase());
        byName.items.put(operator, name.toUpperCase());
        // The duplicate check comes after the three name entries are put, so a rejected operator's
        // names are already stored.
        if (byCode.untypedList.get(code) != null) {
            throw new IllegalStateException("Duplicate query operator code: " + code);
        }
        byCode.untypedList.set(code, operator);
    }

    @Override
    public final String toString() {
        String name = this.name;
        // The length hint is the name plus the 11 fixed characters: "eq" gives "operator 'eq'",
        // which is 13 chars.
        return Messages.concat(name.length() + 11, "operator '", name, "'");
    }
}
