/*
 * Builds the fixed list of phrase categories, each with an id, an English label and a drawable. A
 * new list is made on every call, so a caller may change its copy without affecting anyone else.
 * Ids come from position alone: the counter starts at 0 and goes up once per add, giving 56
 * entries with ids 0 through 55.
 */
package com.syralio.free.utils;

import com.syralio.free.model.CategoryDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public final class CategoryProvider {

    public static ArrayList<CategoryDTO> getCategories() {
        // Post-increment hands each entry the current value before bumping it, so an entry's id
        // always equals its index in the returned list.
        int i = 0;
        ArrayList<CategoryDTO> categories = new ArrayList<CategoryDTO>();

        // Alphabet is added first and gets id 0; inserting, removing or reordering any line shifts
        // the id of every later entry.
        categories.add(new CategoryDTO(i++, "Alphabet", R.drawable.ic_alpha));
        categories.add(new CategoryDTO(i++, "Introductions",
                R.drawable.ic_introduction));
        categories.add(new CategoryDTO(i++, "Greetings",
                R.drawable.ic_greeting));
        categories.add(new CategoryDTO(i++, "How are you",
                R.drawable.ic_howareyou));
        categories.add(new CategoryDTO(i++, "Meeting", R.drawable.ic_meeting));
        categories.add(new CategoryDTO(i++, "I love you", R.drawable.ic_love));
        categories.add(new CategoryDTO(i++, "Thank You",
                R.drawable.ic_thankyou));
        // Hotel is the eighth add, so it gets id 7.
        categories.add(new CategoryDTO(i++, "Hotel", R.drawable.ic_hotel));
        categories.add(new CategoryDTO(i++, "Numbers", R.drawable.ic_number));
        categories.add(new CategoryDTO(i++, "Health", R.drawable.ic_health));
        categories.add(new CategoryDTO(i++, "Restaurant",
                R.drawable.ic_restaurent));
        categories.add(new CategoryDTO(i++, "Weather", R.drawable.ic_weather));
        categories.add(new CategoryDTO(i++, "Clothes", R.drawable.ic_closthers));
        categories.add(new CategoryDTO(i++, "People", R.drawable.ic_despeople));
        categories.add(new CategoryDTO(i++, "Expressions",
                R.drawable.ic_expression));
        categories.add(new CategoryDTO(i++, "Going out", R.drawable.ic_goout));
        categories.add(new CategoryDTO(i++, "Questions", R.drawable.ic_quest));
        // Airport, Airplane and later School all use ic_airport; several labels share a drawable,
        // so the image alone does not identify a category.
        categories.add(new CategoryDTO(i++, "Airport", R.drawable.ic_airport));
        categories.add(new CategoryDTO(i++, "Airplane", R.drawable.ic_airport));
        categories.add(new CategoryDTO(i++, "Accomodation",
                R.drawable.ic_accomodation));
        categories.add(new CategoryDTO(i++, "Signs", R.drawable.ic_sign));
        categories.add(new CategoryDTO(i++, "Describe Yourself",
                R.drawable.ic_desself));
        categories.add(new CategoryDTO(i++, "When and where",
                R.drawable.ic_when));
        categories.add(new CategoryDTO(i++, "Directions",
                R.drawable.ic_derections));
        categories.add(new CategoryDTO(i++, "Sightseeing",
                R.drawable.ic_sightseeing));
        categories.add(new CategoryDTO(i++, "Date and seasons",
                R.drawable.ic_month));
        categories.add(new CategoryDTO(i++, "Hobbies", R.drawable.ic_hobbies));
        categories.add(new CategoryDTO(i++, "Emotions", R.drawable.ic_emotion));
        categories.add(new CategoryDTO(i++, "The Body", R.drawable.ic_body));
        categories.add(new CategoryDTO(i++, "Shopping", R.drawable.ic_shopping));
        categories.add(new CategoryDTO(i++, "Food", R.drawable.ic_food));
        categories.add(new CategoryDTO(i++, "Computer", R.drawable.ic_computer));
        categories.add(new CategoryDTO(i++, "Sports", R.drawable.ic_sport));
        categories.add(new CategoryDTO(i++, "Housing",
                R.drawable.ic_household));
        categories.add(new CategoryDTO(i++, "Countries", R.drawable.ic_country));
        categories.add(new CategoryDTO(i++, "Fish", R.drawable.ic_fish));
        categories.add(new CategoryDTO(i++, "Holidays", R.drawable.ic_holiday));
        categories.add(new CategoryDTO(i++, "Colors", R.drawable.ic_color));
        categories.add(new CategoryDTO(i++, "Car", R.drawable.ic_car));
        categories.add(new CategoryDTO(i++, "Animals", R.drawable.ic_animal));
        // Tools reuses ic_desself, the drawable of Describe Yourself.
        categories.add(new CategoryDTO(i++, "Tools", R.drawable.ic_desself));
        categories.add(new CategoryDTO(i++, "Family", R.drawable.ic_family));
        categories.add(new CategoryDTO(i++, "Time", R.drawable.ic_time));
        categories.add(new CategoryDTO(i++, "Towns", R.drawable.ic_hotel));
        categories.add(new CategoryDTO(i++, "Tourist",
                R.drawable.ic_restaurent));
        // Dating and Transporttion both reuse ic_month, first given to Date and seasons.
        categories.add(new CategoryDTO(i++, "Dating", R.drawable.ic_month));
        categories.add(new CategoryDTO(i++, "Transporttion",
                R.drawable.ic_month));
        // Business shares ic_hotel with Hotel and Towns.
        categories.add(new CategoryDTO(i++, "Business", R.drawable.ic_hotel));
        categories.add(new CategoryDTO(i++, "Common Actions",
                R.drawable.ic_introduction));
        categories.add(new CategoryDTO(i++, "Common Adjectives",
                R.drawable.ic_introduction));
        categories.add(new CategoryDTO(i++, "Daily Routine",
                R.drawable.ic_greeting));
        // Arts reuses ic_goout and Natures reuses ic_weather, the drawables of Going out and
        // Weather.
        categories.add(new CategoryDTO(i++, "Arts", R.drawable.ic_goout));
        categories.add(new CategoryDTO(i++, "Natures", R.drawable.ic_weather));
        categories.add(new CategoryDTO(i++, "School", R.drawable.ic_airport));
        categories.add(new CategoryDTO(i++, "Accessories",
                R.drawable.ic_expression));
        // Works is the 56th add and gets id 55, the highest value LoadService can draw with
        // nextInt(56); a new last entry would get id 56, outside that range.
        categories.add(new CategoryDTO(i++, "Works", R.drawable.ic_thankyou));
        return categories;
    }
}
