/*
 * Goal row of a linear solver that keeps its variables in an array, each variable carrying a
 * nine-slot strength vector. Variables join through addToGoal and leave through removeFromGoal,
 * which set and clear their inGoal flag. updateFromRow substitutes another row into this goal by
 * adding scaled strength vectors and constants. getPivotCandidate picks the non-excluded variable
 * whose strengths compare lowest from the highest slot down, and the first one chosen must have a
 * negative leading value. One VariableHolder is reused for every scan and for toString.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends LinearRow {
    /**
     * Active variables sit in positions 0 to size-1; the array starts with 128 slots and doubles
     * when full.
     */
    public SortRank[] variables;
    /**
     * Scratch array used while sorting the variables.
     */
    public SortRank[] sortedVariables;
    public int size;
    /**
     * Scratch holder pointed at each variable in turn; its row is this goal.
     */
    public VariableHolder tempVariable;

    public PriorityGoalRow(HtmlTextRenderer cache) {
        super(cache);
        this.variables = new SortRank[128];
        this.sortedVariables = new SortRank[128];
        this.tempVariable = new VariableHolder(0);
        this.tempVariable.row = this;
    }

    public final void addToGoal(SortRank sortRank) {
        // Grows before writing, so position size is in bounds.
        if(this.size + 1 > this.variables.length) {
            this.variables = Arrays.copyOf(this.variables, this.variables.length * 2);
            this.sortedVariables = Arrays.copyOf(this.variables, this.variables.length * 2);
        }

        this.variables[this.size] = sortRank;
        ++this.size;
        if(this.size > 1 && this.variables[this.size - 1].id > sortRank.id) {
            // Sorts through the scratch array and copies the result back into variables.
            for(int index = 0; index < this.size; ++index) {
                this.sortedVariables[index] = this.variables[index];
            }

            Arrays.sort(this.sortedVariables, 0, this.size, new SortComparator(18));
            for(int index = 0; index < this.size; ++index) {
                this.variables[index] = this.sortedVariables[index];
            }
        }

        sortRank.inGoal = true;
        // Registers this row on the variable as well.
        sortRank.addToRow(this);
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final SortRank getPivotCandidate(boolean[] excluded) {
        // Stays -1 when no variable qualifies, and the method then returns null.
        int candidate = -1;
        outer:
        for(int index = 0; index < this.size; ++index) {
            SortRank[] variables = this.variables;
            SortRank variable = variables[index];
            if(!excluded[variable.id]) {
                VariableHolder holder = this.tempVariable;
                holder.variable = variable;
                // Slots are compared from 8 down to 0, so a higher slot outranks any lower one.
                int slot = 8;
                if(candidate == -1) {
                    // first candidate must have a negative leading strength
                    while(true) {
                        if(slot < 0) {
                            continue outer;
                        }

                        // Strengths with slot 8 at 0 and slot 7 at -2 qualify; slot 8 at 1 does
                        // not, and all zeros do not either.
                        float value = ((SortRank) holder.variable).strengths[slot];
                        if(value > 0.0f) {
                            continue outer;
                        }

                        if(value < 0.0f) {
                            break;
                        }

                        --slot;
                    }
                }
                else {
                    // A later variable replaces the candidate only if, at the highest slot where
                    // they differ, its value is smaller; ties in every slot keep the earlier
                    // candidate.
                    SortRank current = variables[candidate];
                    while(true) {
                        if(slot >= 0) {
                            float currentValue = current.strengths[slot];
                            float value = ((SortRank) holder.variable).strengths[slot];
                            if(value == currentValue) {
                                --slot;
                                continue;
                            }

                            if(value < currentValue) {
                                break;
                            }
                        }

                        continue outer;
                    }
                }

                candidate = index;
            }
        }

        if(candidate == -1) {
            return null;
        }

        return this.variables[candidate];
    }

    @Override
    public final void updateFromRow(Solver solver, LinearRow row, boolean z) {
        // A row without its own variable is left untouched.
        SortRank rowVariable = row.variable;
        if(rowVariable == null) {
            return;
        }

        float[] vector = rowVariable.strengths;
        VariableValues entries = row.entries;
        int count = entries.getCurrentSize();
        for(int index = 0; index < count; ++index) {
            SortRank entry = entries.getVariable(index);
            float value = entries.getVariableValue(index);
            VariableHolder holder = this.tempVariable;
            holder.variable = entry;
            // Members already in the goal get the row's vector times their coefficient added; a
            // strength of 2 plus 4 times -0.5 lands at 0, and any slot within 0.0001 of zero is
            // set to exactly 0.
            if(entry.inGoal) {
                boolean allZero = true;
                for(int slot = 0; slot < 9; ++slot) {
                    float[] strengths = ((SortRank) holder.variable).strengths;
                    strengths[slot] += vector[slot] * value;
                    if(Math.abs(strengths[slot]) < 0.0001f) {
                        ((SortRank) holder.variable).strengths[slot] = 0f;
                    }
                    else {
                        allZero = false;
                    }
                }

                // Drops the variable through the holder's row, set to this goal in the
                // constructor.
                if(allZero) {
                    ((PriorityGoalRow) holder.row).removeFromGoal((SortRank) holder.variable);
                }
            }
            else {
                // Variables new to the goal get the vector scaled by their coefficient, near-zero
                // products set to 0, and are then added.
                for(int slot = 0; slot < 9; ++slot) {
                    if(vector[slot] != 0f) {
                        float scaled = vector[slot] * value;
                        if(Math.abs(scaled) < 0.0001f) {
                            scaled = 0f;
                        }

                        ((SortRank) holder.variable).strengths[slot] = scaled;
                    }
                    else {
                        ((SortRank) holder.variable).strengths[slot] = 0f;
                    }
                }

                this.addToGoal(entry);
            }

            // Inside the loop, so the constant gains the row constant times each entry's
            // coefficient.
            this.constantValue += row.constantValue * value;
        }

        // Finally removes the row's own variable; nothing happens if it is not in the goal.
        this.removeFromGoal(rowVariable);
    }

    public final void removeFromGoal(SortRank sortRank) {
        // Linear search; later entries shift left one place, so the array stays contiguous and in
        // order.
        for(int index = 0; index < this.size; ++index) {
            if(this.variables[index] == sortRank) {
                int shift = index;
                while(shift < this.size - 1) {
                    this.variables[shift] = this.variables[shift + 1];
                    ++shift;
                }

                --this.size;
                sortRank.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        VariableHolder holder = this.tempVariable;
        // Prints the constant, then each variable through the holder's string form.
        String result = " goal -> " + "(" + this.constantValue + ") : ";
        for(int index = 0; index < this.size; ++index) {
            holder.variable = this.variables[index];
            result = new StringBuilder(result).append(holder).append(" ").toString();
        }

        return result;
    }
}
