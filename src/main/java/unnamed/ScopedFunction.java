/*
 * Holds a user-defined function as parameter names, a statement list and the scope it was defined
 * in. Each call runs in a new child of that defining scope, not the caller's, while argument
 * expressions are evaluated in the caller's scope. Statements run in order until one yields a
 * ReturnValue, whose inner value is returned. Copies share the defining scope but hold their own
 * name and statement lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScopedFunction extends BaseFunction {

  public final ArrayList<String> argNames;
  public final ArrayList<Value> statements;
  public final ViewModelFactoryProvider parentScope;

  public ScopedFunction(final String functionName,
      final ArrayList<Value> args,
      final List<Value> statements,
      final ViewModelFactoryProvider parentScope) {
    super(functionName);
    argNames = new ArrayList<>();
    this.parentScope = parentScope;
    if (!args.isEmpty()) {
      for (final Value arg : args) {
        // Each argument value is turned into a name with asString. Duplicate names are kept, so a
        // later one overwrites an earlier one when variables are set.
        argNames.add(arg.asString());
      }
    }
    // Copied, so later changes to the caller's list do not change the function body.
    this.statements = new ArrayList<>(statements);
  }


  @Override
  public Value invoke(final ViewModelFactoryProvider parameterScope, final List<Value> parameters) {
    // Parameters values need to be computed from the parent scope
    // before any are created in the function scope
    final ViewModelFactoryProvider functionScope = parentScope.createChild();
    final WorkFlowManager executer = (WorkFlowManager) functionScope.executor;

    for (int i = 0; i < argNames.size(); i++) {
      // Extra parameters are ignored and missing ones become UNDEFINED. For example, parameters
      // (a, b) called with one value leave b as UNDEFINED.
      if (i < parameters.size()) {
        final String paramName = argNames.get(i);
        final Value param = parameters.get(i);
        final Value paramValue = ((WorkFlowManager) parameterScope.executor).evaluate(parameterScope, param);
        functionScope.setVariable(paramName, paramValue);
      } else {
        functionScope.setVariable(argNames.get(i), Value.UNDEFINED);
      }
    }
    for (final Value statement : statements) {
      Value result = executer.evaluate(functionScope, statement);
      // a control value makes the statement be evaluated once more
      if (result instanceof ControlValue) {
        // The second result is not checked for ControlValue again; it only goes on to the
        // ReturnValue test.
        result = executer.evaluate(functionScope, statement);
      }
      if (result instanceof ReturnValue) {
        return ((ReturnValue)result).value;
      }
    }

    // Reached when no statement yields a ReturnValue, including an empty body.
    return Value.UNDEFINED;
  }

  @Override
  public Value copy() {
    return new ScopedFunction(this);
  }

  public ScopedFunction(final ScopedFunction other) {
    super(other.name);
    argNames = new ArrayList<>(other.argNames.size());
    argNames.addAll(other.argNames);
    statements = new ArrayList<>(other.statements.size());
    statements.addAll(other.statements);
    // The scope is shared rather than copied, so a copy still resolves names against the same
    // defining scope.
    parentScope = other.parentScope;
  }
}
