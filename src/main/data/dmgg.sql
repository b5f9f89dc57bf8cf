-- Source of the data asset dmgg.dat that DatabaseAccess and GrammarDatabase read.
-- The build's DataAssetGenerator runs it into a new SQLite file, then encrypts the columns that
-- the app decrypts (korean.korean; category.name, grammar.name, exam.exam_ko, desc.name and
-- structure.name, where ", " is stored as "# " as GrammarDatabase expects, as in exam.exam_en).
-- Each statement ends with ";" at the end of a line.

CREATE TABLE korean (id INTEGER PRIMARY KEY, cateId INTEGER, korean TEXT, korean1 TEXT, english TEXT,
    favorite INTEGER DEFAULT 0, audio TEXT);

INSERT INTO korean (cateId, english, korean, korean1) VALUES
(0, 'The vowel a', '아', 'a'),
(0, 'The consonant g (giyeok)', '기역', 'giyeok'),
(1, 'My name is Minsu.', '제 이름은 민수예요.', 'je ireumeun minsuyeyo'),
(1, 'Nice to meet you.', '만나서 반갑습니다.', 'mannaseo bangapseumnida'),
(2, 'Hello', '안녕하세요', 'annyeonghaseyo'),
(2, 'Goodbye (to someone leaving)', '안녕히 가세요', 'annyeonghi gaseyo'),
(3, 'How are you?', '잘 지내세요?', 'jal jinaeseyo?'),
(3, 'I am fine.', '잘 지내요.', 'jal jinaeyo'),
(4, 'Where shall we meet?', '어디에서 만날까요?', 'eodieseo mannalkkayo?'),
(4, 'See you tomorrow.', '내일 봐요.', 'naeil bwayo'),
(5, 'I love you.', '사랑해요.', 'saranghaeyo'),
(5, 'I miss you.', '보고 싶어요.', 'bogo sipeoyo'),
(6, 'Thank you.', '감사합니다.', 'gamsahamnida'),
(6, 'You''re welcome.', '천만에요.', 'cheonmaneyo'),
(7, 'I have a reservation.', '예약했어요.', 'yeyakaesseoyo'),
(7, 'Is there a room?', '방 있어요?', 'bang isseoyo?'),
(8, 'One', '하나', 'hana'),
(8, 'Two', '둘', 'dul'),
(9, 'I am sick.', '아파요.', 'apayo'),
(9, 'Where is the hospital?', '병원이 어디예요?', 'byeongwoni eodiyeyo?'),
(10, 'A menu, please.', '메뉴 주세요.', 'menyu juseyo'),
(10, 'The bill, please.', '계산해 주세요.', 'gyesanhae juseyo'),
(11, 'It is hot today.', '오늘 더워요.', 'oneul deowoyo'),
(11, 'It is raining.', '비가 와요.', 'biga wayo'),
(12, 'Shirt', '셔츠', 'syeocheu'),
(12, 'Shoes', '신발', 'sinbal'),
(13, 'Man', '남자', 'namja'),
(13, 'Woman', '여자', 'yeoja'),
(14, 'Really?', '정말요?', 'jeongmallyo?'),
(14, 'It''s okay.', '괜찮아요.', 'gwaenchanayo'),
(15, 'Shall we go to the movies?', '영화 보러 갈까요?', 'yeonghwa boreo galkkayo?'),
(15, 'Let''s go together.', '같이 가요.', 'gachi gayo'),
(16, 'What is this?', '이게 뭐예요?', 'ige mwoyeyo?'),
(16, 'Why?', '왜요?', 'waeyo?'),
(17, 'Where is the airport?', '공항이 어디예요?', 'gonghangi eodiyeyo?'),
(17, 'Passport', '여권', 'yeogwon'),
(18, 'Airplane', '비행기', 'bihaenggi'),
(18, 'Seat', '좌석', 'jwaseok'),
(19, 'Guesthouse', '게스트하우스', 'geseuteuhauseu'),
(19, 'Key', '열쇠', 'yeolsoe'),
(20, 'Entrance', '입구', 'ipgu'),
(20, 'Exit', '출구', 'chulgu'),
(21, 'I am a student.', '저는 학생이에요.', 'jeoneun haksaengieyo'),
(21, 'I am tall.', '저는 키가 커요.', 'jeoneun kiga keoyo'),
(22, 'When?', '언제요?', 'eonjeyo?'),
(22, 'Where?', '어디요?', 'eodiyo?'),
(23, 'Turn left.', '왼쪽으로 가세요.', 'oenjjogeuro gaseyo'),
(23, 'Go straight.', '똑바로 가세요.', 'ttokbaro gaseyo'),
(24, 'Museum', '박물관', 'bangmulgwan'),
(24, 'Palace', '궁궐', 'gunggwol'),
(25, 'Spring', '봄', 'bom'),
(25, 'Winter', '겨울', 'gyeoul'),
(26, 'My hobby is reading.', '제 취미는 독서예요.', 'je chwimineun dokseoyeyo'),
(26, 'I like music.', '음악을 좋아해요.', 'eumageul joahaeyo'),
(27, 'I am happy.', '행복해요.', 'haengbokaeyo'),
(27, 'I am sad.', '슬퍼요.', 'seulpeoyo'),
(28, 'Head', '머리', 'meori'),
(28, 'Hand', '손', 'son'),
(29, 'How much is it?', '얼마예요?', 'eolmayeyo?'),
(29, 'It is too expensive.', '너무 비싸요.', 'neomu bissayo'),
(30, 'Rice', '밥', 'bap'),
(30, 'Kimchi', '김치', 'gimchi'),
(31, 'Computer', '컴퓨터', 'keompyuteo'),
(31, 'Password', '비밀번호', 'bimilbeonho'),
(32, 'Soccer', '축구', 'chukgu'),
(32, 'Swimming', '수영', 'suyeong'),
(33, 'House', '집', 'jip'),
(33, 'Kitchen', '부엌', 'bueok'),
(34, 'Korea', '한국', 'hanguk'),
(34, 'America', '미국', 'miguk'),
(35, 'Fish (as food)', '생선', 'saengseon'),
(35, 'Tuna', '참치', 'chamchi'),
(36, 'Happy New Year.', '새해 복 많이 받으세요.', 'saehae bok mani badeuseyo'),
(36, 'Merry Christmas.', '메리 크리스마스.', 'meri keuriseumaseu'),
(37, 'Red', '빨간색', 'ppalgansaek'),
(37, 'Blue', '파란색', 'paransaek'),
(38, 'Car', '자동차', 'jadongcha'),
(38, 'Gas station', '주유소', 'juyuso'),
(39, 'Dog', '개', 'gae'),
(39, 'Cat', '고양이', 'goyangi'),
(40, 'Hammer', '망치', 'mangchi'),
(40, 'Scissors', '가위', 'gawi'),
(41, 'Mother', '어머니', 'eomeoni'),
(41, 'Father', '아버지', 'abeoji'),
(42, 'What time is it?', '몇 시예요?', 'myeot siyeyo?'),
(42, 'Now', '지금', 'jigeum'),
(43, 'City', '도시', 'dosi'),
(43, 'Village', '마을', 'maeul'),
(44, 'Tourist', '관광객', 'gwangwanggaek'),
(44, 'Map', '지도', 'jido'),
(45, 'Do you have time this weekend?', '이번 주말에 시간 있어요?', 'ibeon jumare sigan isseoyo?'),
(45, 'Shall we have a coffee?', '커피 한잔할까요?', 'keopi hanjanhalkkayo?'),
(46, 'Bus', '버스', 'beoseu'),
(46, 'Subway', '지하철', 'jihacheol'),
(47, 'Meeting (at work)', '회의', 'hoeui'),
(47, 'Company', '회사', 'hoesa'),
(48, 'To eat', '먹다', 'meokda'),
(48, 'To go', '가다', 'gada'),
(49, 'Big', '크다', 'keuda'),
(49, 'Small', '작다', 'jakda'),
(50, 'I get up at seven.', '일곱 시에 일어나요.', 'ilgop sie ireonayo'),
(50, 'I go to work.', '출근해요.', 'chulgeunhaeyo'),
(51, 'Painting', '그림', 'geurim'),
(51, 'Music', '음악', 'eumak'),
(52, 'Mountain', '산', 'san'),
(52, 'Sea', '바다', 'bada'),
(53, 'School', '학교', 'hakgyo'),
(53, 'Teacher', '선생님', 'seonsaengnim'),
(54, 'Necklace', '목걸이', 'mokgeori'),
(54, 'Watch', '시계', 'sigye'),
(55, 'Work (a job)', '일', 'il'),
(55, 'I am a doctor.', '저는 의사예요.', 'jeoneun uisayeyo');

-- each phrase's clip is res/raw/k<id>
UPDATE korean SET audio = 'k' || id;

CREATE TABLE category (cate_id TEXT, name TEXT);

INSERT INTO category VALUES
('1', '조사 (Particles)'),
('2', '종결 어미 (Sentence endings)'),
('3', '연결 어미 (Connecting endings)');

CREATE TABLE grammar (id TEXT, name TEXT, type TEXT, category TEXT, level TEXT, favorite INTEGER DEFAULT 0);

INSERT INTO grammar (id, name, type, category, level) VALUES
('1', '은/는 (topic)', 'particle', '1', 'beginner'),
('2', '이/가 (subject)', 'particle', '1', 'beginner'),
('3', '을/를 (object)', 'particle', '1', 'beginner'),
('4', '-아요/어요 (polite present)', 'ending', '2', 'beginner'),
('5', '-았어요/었어요 (past)', 'ending', '2', 'beginner'),
('6', '-고 싶어요 (want to)', 'ending', '2', 'beginner'),
('7', '-고 (and)', 'connective', '3', 'beginner'),
('8', '-지만 (but)', 'connective', '3', 'beginner'),
('9', '-아서/어서 (so, because)', 'connective', '3', 'beginner');

CREATE TABLE "desc" (desc_id TEXT, name TEXT);

INSERT INTO "desc" VALUES
('1', 'Marks the <b>topic</b> of a sentence: what the sentence is about, often in contrast with something else.'),
('2', 'Marks the <b>subject</b> of a sentence, often something new or something being singled out.'),
('3', 'Marks the <b>object</b> of a verb: what the action is done to.'),
('4', 'The polite, everyday <b>present tense</b>. It also asks a question when said with a rising tone.'),
('5', 'The polite <b>past tense</b>: something that happened or was done.'),
('6', 'Says what the speaker <b>wants to do</b>.'),
('7', 'Joins two actions or facts: <b>and</b>, or <b>and then</b>.'),
('8', 'Joins two contrasting clauses: <b>but</b>, <b>although</b>.'),
('9', 'Gives a <b>reason</b> or a sequence: <b>so</b>, <b>because</b>.');

CREATE TABLE structure (struc_id TEXT, name TEXT);

INSERT INTO structure VALUES
('1', 'Noun ending in a consonant + 은<br>Noun ending in a vowel + 는'),
('2', 'Noun ending in a consonant + 이<br>Noun ending in a vowel + 가'),
('3', 'Noun ending in a consonant + 을<br>Noun ending in a vowel + 를'),
('4', 'Stem with ㅏ or ㅗ + 아요<br>Other stems + 어요<br>하다 becomes 해요'),
('5', 'Stem with ㅏ or ㅗ + 았어요<br>Other stems + 었어요<br>하다 becomes 했어요'),
('6', 'Verb stem + 고 싶어요'),
('7', 'Verb or adjective stem + 고'),
('8', 'Verb or adjective stem + 지만'),
('9', 'Stem with ㅏ or ㅗ + 아서<br>Other stems + 어서<br>하다 becomes 해서');

CREATE TABLE exam (exam_id TEXT, exam_ko TEXT, exam_en TEXT);

INSERT INTO exam VALUES
('1', '저는 학생이에요.', 'I am a student.'),
('1', '오늘은 날씨가 좋아요.', 'Today, the weather is nice.'),
('2', '비가 와요.', 'It is raining.'),
('2', '책이 있어요.', 'There is a book.'),
('3', '밥을 먹어요.', 'I eat rice.'),
('3', '커피를 마셔요.', 'I drink coffee.'),
('4', '학교에 가요.', 'I go to school.'),
('4', '한국어를 공부해요.', 'I study Korean.'),
('5', '어제 영화를 봤어요.', 'I watched a movie yesterday.'),
('5', '점심을 먹었어요.', 'I ate lunch.'),
('6', '한국에 가고 싶어요.', 'I want to go to Korea.'),
('6', '물을 마시고 싶어요.', 'I want to drink water.'),
('7', '밥을 먹고 커피를 마셔요.', 'I eat and then drink coffee.'),
('7', '이 옷은 싸고 예뻐요.', 'These clothes are cheap and pretty.'),
('8', '한국어는 어렵지만 재미있어요.', 'Korean is difficult, but it is fun.'),
('8', '비싸지만 좋아요.', 'It is expensive, but good.'),
('9', '배가 고파서 밥을 먹어요.', 'I am hungry, so I eat.'),
('9', '늦어서 미안해요.', 'Sorry I am late.');
