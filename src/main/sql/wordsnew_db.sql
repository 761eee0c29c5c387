-- New words for wordsnew_db.db (WordsNewDbHelper, version 1). Build: sqlite3 wordsnew_db.db < wordsnew_db.sql
PRAGMA user_version = 1;
CREATE TABLE android_metadata(locale TEXT);
INSERT INTO android_metadata VALUES('en_US');
CREATE TABLE tbl_new_words(_id INTEGER PRIMARY KEY, part_of_speech TEXT, word TEXT, meaning TEXT, example_1 TEXT, example_2 TEXT, example_3 TEXT, example_4 TEXT, example_5 TEXT, example_6 TEXT, example_7 TEXT, example_8 TEXT, example_9 TEXT);
INSERT INTO tbl_new_words VALUES
(1,'adjective','brave','شجاع، دلیر','The brave firefighter saved the child.','It was brave of you to speak in front of so many people.','She is brave enough to travel alone.','A brave soldier does not run away.','You need to be brave to try new things.','','','',''),
(2,'noun','journey','سفر','The journey from Tehran to Shiraz takes about ten hours.','We wished them a safe journey.','Life is a long journey.','The journey by train was very comfortable.','He wrote a book about his journey across Africa.','','','',''),
(3,'verb','borrow','قرض گرفتن','Can I borrow your pen for a minute?','She borrowed some money from her brother.','You can borrow books from the library for two weeks.','I never borrow what I cannot give back.','He borrowed my car and brought it back clean.','','','',''),
(4,'adjective','honest','صادق، درستکار','He is an honest man who never lies.','Please give me your honest opinion.','To be honest, I did not like the film.','An honest answer is better than a polite lie.','She was honest about her mistake.','','','',''),
(5,'verb','improve','بهبود بخشیدن، بهتر شدن','I want to improve my English.','His health began to improve after a week.','Reading every day will improve your vocabulary.','The weather should improve tomorrow.','They worked hard to improve the school.','','','',''),
(6,'noun','knowledge','دانش، آگاهی','Knowledge is power.','She has a good knowledge of history.','He did it without my knowledge.','Books are a great source of knowledge.','Share your knowledge with others.','','','',''),
(7,'adjective','careful','مراقب، دقیق','Be careful when you cross the street.','He is a careful driver.','Please be careful with that glass.','After a careful search, they found the ring.','She is careful with her money.','','','',''),
(8,'verb','achieve','به دست آوردن، رسیدن به','You can achieve anything if you work hard.','She achieved her dream of becoming a doctor.','The team achieved excellent results this year.','What do you want to achieve in life?','He achieved a high score in the exam.','','','',''),
(9,'noun','opportunity','فرصت','This job is a great opportunity for you.','I had the opportunity to visit Paris last year.','Do not miss this opportunity.','Education gives people more opportunity.','She took the opportunity to thank everyone.','','','',''),
(10,'adjective','curious','کنجکاو','Children are naturally curious.','I am curious to know what happened.','The curious cat looked inside the box.','He gave me a curious look.','Curious students ask many questions.','','','',''),
(11,'verb','explain','توضیح دادن','Can you explain this word to me?','The teacher explained the lesson clearly.','Please explain why you were late.','It is hard to explain how I feel.','He explained the rules of the game.','','','',''),
(12,'noun','habit','عادت','Reading before bed is a good habit.','Smoking is a bad habit.','He has a habit of biting his nails.','It is hard to break an old habit.','Make exercise a daily habit.','','','',''),
(13,'adjective','polite','مؤدب','It is polite to say thank you.','She is always polite to her customers.','He gave a polite answer.','Please be polite to our guests.','A polite child greets older people.','','','',''),
(14,'verb','decide','تصمیم گرفتن','I cannot decide what to wear.','We decided to stay at home.','She decided to study medicine.','You have to decide by Friday.','They decided not to buy the house.','','','',''),
(15,'noun','neighbour','همسایه','Our new neighbour is very friendly.','My neighbour helped me carry the boxes.','The neighbour''s dog barks all night.','We invited our neighbour to dinner.','A good neighbour is a great blessing.','','','','');
