/*
 * Holds fixed rosters as public static arrays of SquadItem, one array per field, that other code
 * reads directly by field name. Each array is built once, when the class is first initialized,
 * from a literal initializer list of fifteen constructor calls. In every entry the leading int
 * runs from 0 to 14 in the same order as the array slots, so the value passed for an entry equals
 * its index. The second argument is a name string, and the last two strings are empty in every
 * entry. No methods sit between callers and the arrays, so callers choose the field and index it
 * themselves.
 */
package com.zaltarix.cricketwcwc.data;

import com.zaltarix.cricketwcwc.model.SquadItem;

/**
 * Every field in this class is public, static and not final, so there is one shared copy of each
 * array that any code can read, replace as a whole or change slot by slot.
 */
public class SquadsData {

    /**
     * Fifteen entries, so the valid indexes are 0 to 14. The index matches the first constructor
     * argument, so squadindia[6] is the entry built with 6. Reading squadindia[15] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static SquadItem[] squadindia = {
            new SquadItem(0, "M S Dhoni", "", ""),
            new SquadItem(1, "Ajinkya Rahane", "", ""),
            new SquadItem(2, "Ambati Raydu", "", ""),
            new SquadItem(3, "Ravindra Jadeja", "", ""),
            new SquadItem(4, "Rohit Sharma", "", ""),
            new SquadItem(5, "Shikhar Dhawan", "", ""),
            new SquadItem(6, "Virat Kohli", "", ""),
            new SquadItem(7, "Suresh Raina", "", ""),
            new SquadItem(8, "Stuart Binny", "", ""),
            new SquadItem(9, "Axar Patel", "", ""),
            new SquadItem(10, "Bhuvanshwar Kumar", "", ""),
            new SquadItem(11, "Ishant Sharma", "", ""),
            new SquadItem(12, "Mohammed Shami", "", ""),
            new SquadItem(13, "R Ashwin", "", ""),
            new SquadItem(14, "Umesh Yadav", "", ""),
    };

    /**
     * The comma after the last entry is allowed by Java array initializer syntax and adds no null
     * slot, so squadaustralia.length stays 15.
     */
    public static SquadItem[] squadaustralia = {
            new SquadItem(0, "Steve Smith", "", ""),
            new SquadItem(1, "Aaron Finch", "", ""),
            new SquadItem(2, "Brad Haddin", "", ""),
            new SquadItem(3, "David Warner", "", ""),
            new SquadItem(4, "George Bailey", "", ""),
            new SquadItem(5, "Glenn Maxwell", "", ""),
            new SquadItem(6, "James Faulkner", "", ""),
            new SquadItem(7, "Josh Hazlewood", "", ""),
            new SquadItem(8, "Michael Clarke", "", ""),
            new SquadItem(9, "Mitchell Johnson", "", ""),
            new SquadItem(10, "Mitchell Marsh", "", ""),
            new SquadItem(11, "Mitchell Starc", "", ""),
            new SquadItem(12, "Shane Watson", "", ""),
            new SquadItem(13, "Pat Cummins", "", ""),
            new SquadItem(14, "Xavier Doherty", "", ""),
    };

    /**
     * Callers must use this field name exactly as spelled here. Renaming it means changing every
     * place that reads it, or those places no longer compile.
     */
    public static SquadItem[] squadafganistan = {
            new SquadItem(0, "Mohammad Nabi", "", ""),
            new SquadItem(1, "Nawroz Mangal", "", ""),
            new SquadItem(2, "Asghar Stanikzai", "", ""),
            new SquadItem(3, "Dawlat Zadram", "", ""),
            new SquadItem(4, "Gulbadin Naib", "", ""),
            new SquadItem(5, "Hamid Hassan", "", ""),
            new SquadItem(6, "Javed Ahmadi", "", ""),
            new SquadItem(7, "Mirwais Ashraf", "", ""),
            new SquadItem(8, "Afsar Zazai", "", ""),
            new SquadItem(9, "Najibullah Zadran", "", ""),
            new SquadItem(10, "Aftab Alam", "", ""),
            new SquadItem(11, "Nazir Jamal", "", ""),
            new SquadItem(12, "Samiullah Shenwari", "", ""),
            new SquadItem(13, "Shapoor Zadran", "", ""),
            new SquadItem(14, "Usman Ghani", "", ""),
    };

    /**
     * Because the field is not final, assigning a new array to squadbangladesh changes what every
     * later reader sees. A single slot can also be swapped, as in squadbangladesh[3] = someItem,
     * and every reader then sees the new entry.
     */
    public static SquadItem[] squadbangladesh = {
            new SquadItem(0, "Mushfiqur Rahim", "", ""),
            new SquadItem(1, "Shakib Al Hasan", "", ""),
            new SquadItem(2, "Arafat Sunny", "", ""),
            new SquadItem(3, "Mahmudullah", "", ""),
            new SquadItem(4, "Mashrafe Mortaza", "", ""),
            new SquadItem(5, "Mominul Haque", "", ""),
            new SquadItem(6, "Al Amin Hossain", "", ""),
            new SquadItem(7, "Nasir Hossain", "", ""),
            new SquadItem(8, "Rubel Hossain", "", ""),
            new SquadItem(9, "Sabbir Rahman", "", ""),
            new SquadItem(10, "Anamul Haque", "", ""),
            new SquadItem(11, "Soumya Sarkar", "", ""),
            new SquadItem(12, "Taijul Islam", "", ""),
            new SquadItem(13, "Tamim Iqbal", "", ""),
            new SquadItem(14, "Taskin Ahmed", "", ""),
    };

    /**
     * The SquadItem objects are created once, during static initialization. Each later read of
     * squadengland[i] returns the same object, not a fresh copy.
     */
    public static SquadItem[] squadengland = {
            new SquadItem(0, "Eoin Morgan", "", ""),
            new SquadItem(1, "Ian BEll", "", ""),
            new SquadItem(2, "Moeen Ali", "", ""),
            new SquadItem(3, "Stuart Broad", "", ""),
            new SquadItem(4, "James Anderson", "", ""),
            new SquadItem(5, "James Tredwell", "", ""),
            new SquadItem(6, "Gary Ballance", "", ""),
            new SquadItem(7, "Jos Buttler", "", ""),
            new SquadItem(8, "Steven Finn", "", ""),
            new SquadItem(9, "Alex Hales", "", ""),
            new SquadItem(10, "Chris Woakes", "", ""),
            new SquadItem(11, "James Taylor", "", ""),
            new SquadItem(12, "Joe Root", "", ""),
            new SquadItem(13, "Ravi Bopara", "", ""),
            new SquadItem(14, "Chris Jordan", "", ""),
    };

    /**
     * Entries keep the order of this initializer list, not alphabetical order. Each name string is
     * stored with exactly the spelling and capitals shown, and the apostrophes inside double
     * quotes need no escaping.
     */
    public static SquadItem[] squadireland = {
            new SquadItem(0, "William Porterfield", "", ""),
            new SquadItem(1, "Andrew Balberine", "", ""),
            new SquadItem(2, "Peter Chase", "", ""),
            new SquadItem(3, "Alex Cusack", "", ""),
            new SquadItem(4, "George Dockrell", "", ""),
            new SquadItem(5, "Ed Joyce", "", ""),
            new SquadItem(6, "Andrew Mcbrine", "", ""),
            new SquadItem(7, "John Mooney", "", ""),
            new SquadItem(8, "Tim Murtagh", "", ""),
            new SquadItem(9, "Kevin O'Brien", "", ""),
            new SquadItem(10, "Niall O'Brien", "", ""),
            new SquadItem(11, "Paul Stirling", "", ""),
            new SquadItem(12, "Stuart Thompson", "", ""),
            new SquadItem(13, "Gary Wilson", "", ""),
            new SquadItem(14, "Craig Young", "", ""),
    };

    /**
     * When adding an entry, keep passing the next index as the first argument so ids still match
     * slots. A sixteenth entry would be passed 15 and sit at index 15.
     */
    public static SquadItem[] squadnewzealand = {
            new SquadItem(0, "Brendon Mccullum", "", ""),
            new SquadItem(1, "Corey Anderson", "", ""),
            new SquadItem(2, "Tim Southee", "", ""),
            new SquadItem(3, "Kane Williamson", "", ""),
            new SquadItem(4, "Ross Taylor", "", ""),
            new SquadItem(5, "Daniel Vettori", "", ""),
            new SquadItem(6, "Luke Ronchi", "", ""),
            new SquadItem(7, "Tom Latham", "", ""),
            new SquadItem(8, "Adam Milne", "", ""),
            new SquadItem(9, "Kyle Mills", "", ""),
            new SquadItem(10, "Martin Guptill", "", ""),
            new SquadItem(11, "Mitchell Mcclenaghan", "", ""),
            new SquadItem(12, "Nathan Mccullum", "", ""),
            new SquadItem(13, "Trent Boult", "", ""),
            new SquadItem(14, "Grant Elliot", "", ""),
    };

    /**
     * A name with hyphens is stored as one plain string. Nothing here splits or parses the names.
     */
    public static SquadItem[] squadpakistan = {
            new SquadItem(0, "Mohammad Hafeez", "", ""),
            new SquadItem(1, "Ahmed Shehzad", "", ""),
            new SquadItem(2, "Shahid Afridi", "", ""),
            new SquadItem(3, "Misbah-ul-Haq", "", ""),
            new SquadItem(4, "Umar Akmal", "", ""),
            new SquadItem(5, "Younis Khan", "", ""),
            new SquadItem(6, "Sarfaraz Ahmed", "", ""),
            new SquadItem(7, "Junaid Khan", "", ""),
            new SquadItem(8, "Sohail Khan", "", ""),
            new SquadItem(9, "Sohaib Maqsood", "", ""),
            new SquadItem(10, "Maohmmad Irfan", "", ""),
            new SquadItem(11, "Wahab Riaz", "", ""),
            new SquadItem(12, "Ehsan Adil", "", ""),
            new SquadItem(13, "Yasir Shah", "", ""),
            new SquadItem(14, "Harris Sohail", "", ""),
    };

    /**
     * As in every array here, both trailing strings are empty for all fifteen entries. Filling
     * them in means editing each constructor call one by one.
     */
    public static SquadItem[] squadscotland = {
            new SquadItem(0, "Preston Mommsen", "", ""),
            new SquadItem(1, "Alasdair evans", "", ""),
            new SquadItem(2, "Calum Macleod", "", ""),
            new SquadItem(3, "Frederick Coleman", "", ""),
            new SquadItem(4, "Hamish Gardiner", "", ""),
            new SquadItem(5, "Iain Wardlow", "", ""),
            new SquadItem(6, "Joshua Davey", "", ""),
            new SquadItem(7, "Kyle Coetzer", "", ""),
            new SquadItem(8, "Majid Haq", "", ""),
            new SquadItem(9, "Matt Machan", "", ""),
            new SquadItem(10, "Mathew Cross", "", ""),
            new SquadItem(11, "Michael Leask", "", ""),
            new SquadItem(12, "Richie Berrington", "", ""),
            new SquadItem(13, "Robert Taylor", "", ""),
            new SquadItem(14, "Safyaan Sharif", "", ""),
    };

    /**
     * A loop written as for (int i = 0; i < squadsouthafrica.length; i++) visits ids 0 through 14
     * in order, because the ids and the indexes are the same numbers.
     */
    public static SquadItem[] squadsouthafrica = {
            new SquadItem(0, "AB de Villiers", "", ""),
            new SquadItem(1, "David Miller", "", ""),
            new SquadItem(2, "Faf du Plesis", "", ""),
            new SquadItem(3, "Hashim Amla", "", ""),
            new SquadItem(4, "Aaron Phangiso", "", ""),
            new SquadItem(5, "Dale Steyn", "", ""),
            new SquadItem(6, "Farhaan Behardien", "", ""),
            new SquadItem(7, "Imran Tahir", "", ""),
            new SquadItem(8, "JP Duminy", "", ""),
            new SquadItem(9, "Kyle Abbott", "", ""),
            new SquadItem(10, "Morne Morkel", "", ""),
            new SquadItem(11, "Q de Kock", "", ""),
            new SquadItem(12, "Rilee Rossouw", "", ""),
            new SquadItem(13, "Vernon Philander", "", ""),
            new SquadItem(14, "Wayne Parnell", "", ""),
    };

    /**
     * Each entry is its own new expression, so this array shares no SquadItem objects with any
     * other array in the class.
     */
    public static SquadItem[] squadsrilanka = {
            new SquadItem(0, "Angelo Mathews", "", ""),
            new SquadItem(1, "Lahiru Thirimanne", "", ""),
            new SquadItem(2, "Mahela Jayawardene", "", ""),
            new SquadItem(3, "Kumar Sangakkara", "", ""),
            new SquadItem(4, "Tillakratne Dilshan", "", ""),
            new SquadItem(5, "Lasith Malinga", "", ""),
            new SquadItem(6, "Nuwan Kulasekara", "", ""),
            new SquadItem(7, "Thisara Perera", "", ""),
            new SquadItem(8, "Rangana Herath", "", ""),
            new SquadItem(9, "Sachithra Senanayake", "", ""),
            new SquadItem(10, "Dinesh Chandimal", "", ""),
            new SquadItem(11, "Dhammika Prasad", "", ""),
            new SquadItem(12, "Jeevan Mendis", "", ""),
            new SquadItem(13, "Dimuth Karunaratne", "", ""),
            new SquadItem(14, "Suranga Lakmal", "", ""),
    };

    /**
     * Static fields are initialized in the order they appear in the source, but none of these
     * initializers reads another field. Moving this field within the class therefore changes
     * nothing for callers.
     */
    public static SquadItem[] squaduae = {
            new SquadItem(0, "Mohamed Tauqir", "", ""),
            new SquadItem(1, "Khuram Khan", "", ""),
            new SquadItem(2, "Fahad Alhasimi", "", ""),
            new SquadItem(3, "Amjad Javed", "", ""),
            new SquadItem(4, "Andri Berenger", "", ""),
            new SquadItem(5, "Amjad Ali", "", ""),
            new SquadItem(6, "Saqlain Haider", "", ""),
            new SquadItem(7, "Swapnil Patil", "", ""),
            new SquadItem(8, "Kamran Shahzad", "", ""),
            new SquadItem(9, "Manjula Guruge", "", ""),
            new SquadItem(10, "Mohammad Naveed", "", ""),
            new SquadItem(11, "Nasir Aziz", "", ""),
            new SquadItem(12, "Shaiman Anwar", "", ""),
            new SquadItem(13, "Krishna Karate", "", ""),
            new SquadItem(14, "Rohan Mustafa", "", ""),
    };

    /**
     * The last entry is at squadwestindies[squadwestindies.length - 1], which is index 14 and
     * holds the item built with 14.
     */
    public static SquadItem[] squadwestindies = {
            new SquadItem(0, "Jeson Holder", "", ""),
            new SquadItem(1, "Darren Sammy", "", ""),
            new SquadItem(2, "Chris Gayle", "", ""),
            new SquadItem(3, "Andre Russell", "", ""),
            new SquadItem(4, "Denesh Ramdin", "", ""),
            new SquadItem(5, "Dwayne Smith", "", ""),
            new SquadItem(6, "Sunil Narine", "", ""),
            new SquadItem(7, "Marlon Samuels", "", ""),
            new SquadItem(8, "Jonathan Carter", "", ""),
            new SquadItem(9, "Lendl Simmons", "", ""),
            new SquadItem(10, "Sheldon Cottrell", "", ""),
            new SquadItem(11, "Darren Bravo", "", ""),
            new SquadItem(12, "Kemar Roach", "", ""),
            new SquadItem(13, "Jerome Taylor", "", ""),
            new SquadItem(14, "Sulieman Benn", "", ""),
    };

    /**
     * This is the last roster field. The class has no method that picks an array from a team key,
     * so callers must name the field, such as squadzimbabwe, directly.
     */
    public static SquadItem[] squadzimbabwe = {
            new SquadItem(0, "Elton Chigumbura", "", ""),
            new SquadItem(1, "Brendon Taylor", "", ""),
            new SquadItem(2, "Chamu Chibhabha", "", ""),
            new SquadItem(3, "Craig Ervine", "", ""),
            new SquadItem(4, "Hamilton Masakadza", "", ""),
            new SquadItem(5, "Prosper Utseya", "", ""),
            new SquadItem(6, "Regis Rhakabva", "", ""),
            new SquadItem(7, "Sean Williams", "", ""),
            new SquadItem(8, "Sikandar Raza", "", ""),
            new SquadItem(9, "Solomon Mire", "", ""),
            new SquadItem(10, "Stuart Satsikenyeri", "", ""),
            new SquadItem(11, "Tafadzwa Kamungozi", "", ""),
            new SquadItem(12, "Tawanda Mupariwa", "", ""),
            new SquadItem(13, "Tendai Chatara", "", ""),
            new SquadItem(14, "Tinashe Panyangara", "", ""),
    };

}
